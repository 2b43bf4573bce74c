/*
 * Stateless click listener, shared through INSTANCE, that hands the clicked view to
 * BackupHeaderHolder to open the subscribe promotion.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.backup.holder.BackupHeaderHolder;

public final class BackupHeaderClickListener implements View.OnClickListener {
    public static final BackupHeaderClickListener INSTANCE = new BackupHeaderClickListener();

    @Override
    public final void onClick(View v) {
        BackupHeaderHolder.openSubscribePromotion(v);
    }
}
