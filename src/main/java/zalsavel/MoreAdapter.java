/*
 * Drives a RecyclerView of MoreItem rows through a differ. Each item's layout resource id doubles
 * as its view type, and that id is inflated with data binding using the held component. Binding a
 * row hands the row's binding to the item. The holder remembers its item so that, when the row
 * leaves the window, the item's RxJava job can be disposed. Lists are copied before being
 * submitted, and null or empty lists are dropped.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MoreAdapter extends DiffRecyclerAdapter {
	// Builds the differ config, diffing on a background thread
	private static Request4 createRequest(FragmentHolder component) {
		Intrinsics.checkParameterIsNotNull(component, "component");
		Request4.Builder builder = new Request4.Builder<>(new DiffUtil.ItemCallback<Object>() {
			@Override
			public final boolean areItemsTheSame(Object oldObject, Object newObject) {
				MoreItem oldItem = (MoreItem) oldObject;
				MoreItem newItem = (MoreItem) newObject;
				Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
				Intrinsics.checkParameterIsNotNull(newItem, "newItem");
				// Both callbacks use MoreItem.equals, so for a NormalItem a changed badgeCount
				// makes the pair count as different items rather than as a content change.
				return Intrinsics.areEqual(oldItem, newItem);
			}

			@Override
			public final boolean areContentsTheSame(Object oldObject, Object newObject) {
				MoreItem oldItem = (MoreItem) oldObject;
				MoreItem newItem = (MoreItem) newObject;
				Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
				Intrinsics.checkParameterIsNotNull(newItem, "newItem");
				// This is the same test as above, so content is never judged apart from identity.
				return Intrinsics.areEqual(oldItem, newItem);
			}
		});
		// Without an executor of its own, the adapter's diffs run on the builder's shared pool.
		return builder.build();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		BindingViewHolder2 bindingHolder = (BindingViewHolder2) holder;
		Intrinsics.checkParameterIsNotNull(bindingHolder, "holder");
		Object item = getItem(position);
		Intrinsics.checkExpressionValueIsNotNull(item, "getItem(position)");
		MoreItem moreItem = (MoreItem) item;
		Intrinsics.checkParameterIsNotNull(moreItem, "moreItem");
		// The holder keeps the item so onViewDetachedFromWindow can reach its job; bind then
		// replaces that job with a new one.
		bindingHolder.item = moreItem;
		moreItem.bind(bindingHolder.binding);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
		// viewType is the layout id from getItemViewType, so it is inflated directly; the held
		// component is passed as the DataBindingComponent for binding adapters.
		ViewDataBinding groupWrapper = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), viewType, viewGroup, false, (DataBindingComponent) this.component);
		Intrinsics.checkExpressionValueIsNotNull(groupWrapper, "DataBindingUtil.inflate(\u2026parent, false, component)");
		return new BindingViewHolder2(groupWrapper);
	}

	@Override
	public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		BindingViewHolder2 bindingHolder = (BindingViewHolder2) holder;
		Intrinsics.checkParameterIsNotNull(bindingHolder, "holder");
		MoreItem item = bindingHolder.item;
		if (item == null) {
			// A holder that was never bound has no item, and this throws rather than skipping the
			// dispose.
			Intrinsics.throwUninitializedPropertyAccessException("item");
		}
		CompositeDisposable job = item.job;
		// Only a job that is not yet disposed is disposed, which cancels whatever was added to it.
		if (job != null && true != job.isDisposed()) {
			CompositeDisposable currentJob = item.job;
			if (currentJob != null) {
				currentJob.dispose();
			}
		}
		super.onViewDetachedFromWindow((RecyclerView.ViewHolder) bindingHolder);
	}

	@Override
	public final int getItemViewType(int position) {
		return ((MoreItem) getItem(position)).getLayoutRes();
	}

	@Override
	public final void submitList(List sources) {
		// A null or empty list leaves the current list in place; a non-empty one is copied, so
		// later changes to the caller's list do not reach the differ.
		if (sources != null && !sources.isEmpty()) {
			super.submitList(new ArrayList<>(sources));
		}
	}

	private final FragmentHolder component;

	public MoreAdapter(FragmentHolder component) {
		super(createRequest(component));
		this.component = component;
	}
}
