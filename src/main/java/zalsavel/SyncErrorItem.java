/*
 * More-list card for data that has not synced. It shows a fixed warning icon, title and action
 * label plus a message from the caller, and the action button fires the click listener. equals and
 * hashCode add the message and action text to the base item's identity.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class SyncErrorItem extends MoreItem {
    private final int actionTextRes;
    private final int iconRes;
    private final String message;

    public SyncErrorItem(int iconRes, String message, int titleRes, int actionTextRes, View.OnClickListener listener) {
        // The title, action label and icon are fixed resources here; only the message and listener
        // come from the arguments.
        super(R.string.data_is_not_synced_title, listener);
        Intrinsics.checkParameterIsNotNull(message, "message");
        this.message = message;
        this.actionTextRes = R.string.subscription_backup_review_member;
        this.iconRes = R.drawable.v3_vector_ic_sync_error;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality needs the base checks to pass, then the same message text and action label;
        // iconRes is not compared, which keeps equals consistent with hashCode.
        if (!(other instanceof SyncErrorItem) || !super.equals(other)) {
            return false;
        }
        SyncErrorItem it = (SyncErrorItem) other;
        return Intrinsics.areEqual(it.message, this.message) && it.actionTextRes == this.actionTextRes;
    }

    @Override
    public final int hashCode() {
        // Combines the same fields as equals with the factor 31 (base hash, then message, then
        // actionTextRes), so equal items get equal hashes.
        return (((super.hashCode() * 31) + this.message.hashCode()) * 31) + Integer.valueOf(this.actionTextRes).hashCode();
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_more_renew_membership;
    }

    @Override
    public final void bind(ViewDataBinding binding) {
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        super.bind(binding);
        // Views are filled only for an AbstractSyncErrorBinding. The icon becomes the view's
        // background, and the text views take resource ids directly, except the message, which is
        // set as a plain string.
        if (binding instanceof AbstractSyncErrorBinding) {
            ((AbstractSyncErrorBinding) binding).syncErrorIconView.setBackgroundResource(this.iconRes);
            ((AbstractSyncErrorBinding) binding).titleView.setText(getTitleRes());
            TextView txtView = ((AbstractSyncErrorBinding) binding).messageView;
            Intrinsics.checkExpressionValueIsNotNull(txtView, "binding.syncErrorMsg");
            txtView.setText((CharSequence) this.message);
            ((AbstractSyncErrorBinding) binding).actionButton.setText(this.actionTextRes);
            ((AbstractSyncErrorBinding) binding).actionButton.setOnClickListener(getClickListener());
        }
    }
}
