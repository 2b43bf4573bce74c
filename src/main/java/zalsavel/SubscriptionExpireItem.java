/*
 * More-list banner for a subscription that ends soon. Binding an EndBannerBaseBinding wires its
 * action view to the click listener and fills the message with the stored date.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionExpireItem extends MoreItem {
    private final String date;

    public SubscriptionExpireItem(String date, View.OnClickListener listener) {
        // 0 is not a valid resource id, so this row carries no title of its own; the date must be
        // non-null.
        super(0, listener);
        Intrinsics.checkParameterIsNotNull(date, "date");
        this.date = date;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_more_subscription_end_soon;
    }

    @Override
    public final void bind(ViewDataBinding binding) {
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        super.bind(binding);
        // Any other binding type gets only the base bind: no listener and no message.
        if (binding instanceof EndBannerBaseBinding) {
            ((EndBannerBaseBinding) binding).endAction.setOnClickListener(getClickListener());
            TextView endMsg = ((EndBannerBaseBinding) binding).endMsg;
            Intrinsics.checkExpressionValueIsNotNull(endMsg, "binding.endMsg");
            View context = binding.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(context, "binding.root");
            // The date is formatted into subscription_more_end_soon_message as its single format
            // argument, using the root view's context for resources.
            endMsg.setText((CharSequence) context.getContext().getString(R.string.subscription_more_end_soon_message, new Object[]{this.date}));
        }
    }
}
