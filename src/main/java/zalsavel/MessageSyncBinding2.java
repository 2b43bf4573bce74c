/*
 * Data binding for a layout that holds a LinearLayout container and a text view with messageSync.
 * It observes no data, so its only state is a single pending bit that invalidateAll sets and
 * executeBindings clears.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class MessageSyncBinding2 extends TextBindingBase {

	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

	private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	static {
		VIEWS_WITH_IDS.put(com.zalsavel.mangarock.android.app.R.id.messageSync, 1);
	}

	private long dirtyFlags = -1L;

	private final LinearLayout container;

	public MessageSyncBinding2(DataBindingComponent bindingComponent, View root) {
		// Two views are mapped: the container at index 0 and the messageSync text view at index 1.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
	}

	private MessageSyncBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero local fields means no LiveData or observable slots, which is why onFieldChange
		// always returns false.
		super(bindingComponent, root, 0
				, (AppCompatTextView) bindings[1]
		);

		container = ((LinearLayout) bindings[0]);
		container.setTag(null);
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);

		synchronized (this) {
			// The bit forces one binding pass, which only clears the pending state.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return !(dirtyFlags == 0);
		}
	}

	@Override
	public final boolean onFieldChange(int sparse, Object object, int sparse2) {
		return false;
	}

	@Override
	public final void executeBindings() {
		// Nothing is bound here; only the pending state is cleared
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}

}
