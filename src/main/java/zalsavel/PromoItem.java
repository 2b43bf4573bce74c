/*
 * A subscription promotion row whose whole root view takes the click listener. Its titleRes is 0,
 * so any two PromoItems compare equal in the differ. The listener is attached only for a
 * FrameLayoutBaseBinding.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class PromoItem extends MoreItem {
	public PromoItem(View.OnClickListener listener) {
		super(0, listener);
	}

	@Override
	public final int getLayoutRes() {
		return R.layout.item_more_subscription_new_member;
	}

	@Override
	public final void bind(ViewDataBinding binding) {
		Intrinsics.checkParameterIsNotNull(binding, "binding");
		super.bind(binding);
		if (binding instanceof FrameLayoutBaseBinding) {
			((FrameLayoutBaseBinding) binding).getRoot().setOnClickListener(getClickListener());
		}
	}
}
