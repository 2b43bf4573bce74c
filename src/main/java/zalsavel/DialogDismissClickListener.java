/*
 * View click listener bound to one helper and one dialog; each click passes both, plus the clicked
 * view, to InitialSyncHelper.onSyncFailClick.
 */
package zalsavel;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    private final Dialog $dialog;
    private final InitialSyncHelper this$0;
    public DialogDismissClickListener(final InitialSyncHelper this$0, final Dialog $dialog) {
        this.this$0 = this$0;
        this.$dialog = $dialog;
    }
    @Override
    public final void onClick(final View view) {
        InitialSyncHelper.onSyncFailClick(this.this$0, this.$dialog, view);
    }
}
