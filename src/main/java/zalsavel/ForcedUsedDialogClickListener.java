/*
 * Dialog click listener that forwards its bound fragment and item, plus the clicked dialog and
 * button id, to BaseForcedUsedFragment.onRetryConfirmed, which decides what each button does.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.main.discover.forced_used.BaseForcedUsedFragment;

public final class ForcedUsedDialogClickListener implements DialogInterface.OnClickListener {
    private final BaseForcedUsedFragment fragment;
    private final MangaItem2 item;

    public ForcedUsedDialogClickListener(BaseForcedUsedFragment fragment, MangaItem2 item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int buttonId) {
        BaseForcedUsedFragment.onRetryConfirmed(fragment, item, dialog, buttonId);
    }
}
