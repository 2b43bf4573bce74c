package zalsavel;

import android.app.Dialog;
import android.view.View;

import java.util.List;

/**
 * Holds the same captured state as DialogListClickListener, but this class is public and routes
 * clicks to onDeleteWarningClick instead of onSignInWarningClick.
 */
public final class PublicDialogListClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final List items;
    private final InitialSyncHelper helper;
    public PublicDialogListClickListener(final InitialSyncHelper helper, final Dialog dialog, final List items) {
        this.helper = helper;
        this.dialog = dialog;
        this.items = items;
    }
    @Override
    public final void onClick(final View view) {
        InitialSyncHelper.onDeleteWarningClick(this.helper, this.dialog, this.items, view);
    }
}
