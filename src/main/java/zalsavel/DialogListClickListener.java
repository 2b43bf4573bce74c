/*
 * View click listener that captures a helper, a dialog and a list, then forwards all three with
 * the clicked view to onSignInWarningClick.
 */
package zalsavel;

import android.app.Dialog;
import android.view.View;

import java.util.List;

final class DialogListClickListener implements View.OnClickListener {
    private final Dialog $dialog;
    /**
     * Kept as the same list object, so changes its owner makes before a click are seen at click
     * time.
     */
    private final List $items;
    private final InitialSyncHelper this$0;
    public DialogListClickListener(final InitialSyncHelper this$0, final Dialog $dialog, final List $items) {
        this.this$0 = this$0;
        this.$dialog = $dialog;
        this.$items = $items;
    }
    @Override
    public final void onClick(final View view) {
        InitialSyncHelper.onSignInWarningClick(this.this$0, this.$dialog, this.$items, view);
    }
}
