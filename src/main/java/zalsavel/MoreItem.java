/*
 * Base for rows in the More list: it holds a title resource, a click listener and a
 * CompositeDisposable job that each bind replaces. Items compare equal by titleRes alone, which
 * the adapter's differ relies on, and subclasses supply the layout.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;

public abstract class MoreItem {
	private final View.OnClickListener clickListener;
	public final int titleRes;
	/**
	 * Null until the first bind; the adapter disposes it when the row detaches.
	 */
	public CompositeDisposable job;

	public final View.OnClickListener getClickListener() {
		return this.clickListener;
	}

	public final int getTitleRes() {
		return this.titleRes;
	}

	protected final CompositeDisposable getJob() {
		return this.job;
	}

	public abstract int getLayoutRes();

	@Override
	public boolean equals(Object other) {
		return (other instanceof MoreItem) && this.titleRes == ((MoreItem) other).titleRes;
	}

	@Override
	public int hashCode() {
		return Integer.valueOf(this.titleRes).hashCode();
	}

	public void bind(ViewDataBinding binding) {
		Intrinsics.checkParameterIsNotNull(binding, "binding");
		this.job = new CompositeDisposable();
	}

	public MoreItem(int titleRes, View.OnClickListener listener) {
		this.titleRes = titleRes;
		this.clickListener = listener;
	}

	// Default-argument form: ignores its arguments and uses no title and no listener
	public MoreItem(int titleResource, View.OnClickListener listener, int flags) {
		this(-1, null);
	}

	/**
	 * Ends up with titleRes -1 and no listener.
	 */
	public MoreItem() {
		this(0, null, 3);
	}
}
