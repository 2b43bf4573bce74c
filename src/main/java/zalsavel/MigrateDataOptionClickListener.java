/*
 * A view click handler bound to one migration option. Each click calls
 * MigrateDataFragment.onAppClicked with the fragment, that option and the clicked view, so each
 * option row needs its own instance.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.settings.MigrateDataFragment;

public final class MigrateDataOptionClickListener implements View.OnClickListener {
    private final MigrateDataFragment fragment;
    private final MigrateDataFragment.AppInfo2 option;

    public MigrateDataOptionClickListener(MigrateDataFragment migrateDataFragment, MigrateDataFragment.AppInfo2 option) {
        this.fragment = migrateDataFragment;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        MigrateDataFragment.onAppClicked(this.fragment, this.option, view);
    }
}
