/*
 * Shows an alert row with a title string, a message string and a click listener on its wrapper
 * view. Binding first runs the base bind, which gives the item a fresh job. It then fills the
 * alert views only when the binding is an AbstractAlertBinding; any other binding type gets only
 * the new job.
 */
package zalsavel;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class EmailRequiredItem extends MoreItem {
	/**
	 * String resource id, resolved through the row's context on every bind.
	 */
	private final int messageRes;

	public EmailRequiredItem(int titleRes, int messageRes, View.OnClickListener listener) {
		super(titleRes, listener);
		this.messageRes = messageRes;
	}

	@Override
	public final int getLayoutRes() {
		return R.layout.item_more_alert;
	}

	@Override
	public final void bind(ViewDataBinding binding) {
		Intrinsics.checkParameterIsNotNull(binding, "binding");
		super.bind(binding);
		View root = binding.getRoot();
		Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
		Context context = root.getContext();
		if (binding instanceof AbstractAlertBinding) {
			((AbstractAlertBinding) binding).alertWrapper.setOnClickListener(getClickListener());
			TextView titleView = ((AbstractAlertBinding) binding).titleView;
			Intrinsics.checkExpressionValueIsNotNull(titleView, "binding.title");
			titleView.setText(context.getString(getTitleRes()));
			TextView messageView = ((AbstractAlertBinding) binding).messageView;
			Intrinsics.checkExpressionValueIsNotNull(messageView, "binding.message");
			messageView.setText(context.getString(this.messageRes));
		}
	}
}
