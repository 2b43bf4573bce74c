package zalsavel;

import android.content.DialogInterface;

/**
 * Forwards the dialog and the clicked button or item index to the bound helper's onRetrySupportRequest.
 */
final class DialogClickListener implements DialogInterface.OnClickListener {
    private final InitialSyncHelper this$0;
    public DialogClickListener(final InitialSyncHelper this$0) {
        this.this$0 = this$0;
    }
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        InitialSyncHelper.onRetrySupportRequest(this.this$0, dialog, which);
    }
}
