/*
 * Click listener that, on each click, passes the held MigrateDataDestActivity and the clicked view
 * to MigrateDataDestActivity.onCompletedClick.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.bootstrap.MigrateDataDestActivity;

public final class MigrateDataClickListener implements View.OnClickListener {
    private final MigrateDataDestActivity activity;

    public MigrateDataClickListener(MigrateDataDestActivity migrateDataDestActivity) {
        this.activity = migrateDataDestActivity;
    }

    @Override
    public final void onClick(View view) {
        MigrateDataDestActivity.onCompletedClick(this.activity, view);
    }
}
