/*
 * Pairs a RecyclerView row with its data binding, whose root becomes the item view, and with the
 * MoreItem last bound into it.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class BindingViewHolder2<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
	public BindingViewHolder2(T t) {
		super(t.getRoot());
		Intrinsics.checkParameterIsNotNull(t, "binding");
		this.binding = t;
	}

	final T binding;
	MoreItem item;
}
