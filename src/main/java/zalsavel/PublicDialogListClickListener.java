package zalsavel;

import android.app.Dialog;
import android.view.View;

import java.util.List;

/**
 * Holds the same captured state as DialogListClickListener, but this class is public and routes
 * clicks to access$5500 instead.
 */
public final class PublicDialogListClickListener implements View.OnClickListener {
    private final Dialog $dialog;
    private final List $items;
    private final InitialSyncHelper this$0;
    public PublicDialogListClickListener(final InitialSyncHelper this$0, final Dialog $dialog, final List $items) {
        this.this$0 = this$0;
        this.$dialog = $dialog;
        this.$items = $items;
    }
    @Override
    public final void onClick(final View p1) {
        InitialSyncHelper.onDeleteWarningClick(this.this$0, this.$dialog, this.$items, p1);
    }
}
