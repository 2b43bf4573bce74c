/*
 * Data binding for one grid item: it shows whether the item is the current one and whether it is
 * visible. It watches two LiveData values, one for the current item and one for visibility, and
 * also holds a plain item reference. Setters and LiveData callbacks only set dirty bits and
 * request a rebind. executeBindings then takes a snapshot of the bits, compares the item with the
 * current LiveData value, and picks the root background and the selection layer's visibility from
 * that comparison.
 */
package zalsavel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public final class GridItemBinding extends ListItemBinding2 {

	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

	/**
	 * Puts the view with iconViewId into slot 3 of the array that mapBindings returns.
	 */
	private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	static {
		VIEWS_WITH_IDS.put(com.zalsavel.mangarock.android.app.R.id.iconViewId, 3);
	}

	// Dirty bits: 0x1 visibleLiveData, 0x2 itemLiveData, 0x4 local field 2, 0x8 item, 0x10 invalidate all
	private long dirtyFlags = -1L;

	private final ConstraintLayout container;
	private final RelativeLayout selectionLayer;

	public GridItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
	}

	private GridItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Three local field slots are reserved, and onFieldChange routes slots 0, 1 and 2.
		super(bindingComponent, root, 3
				, (RelativeLayout) bindings[1]
				, (View) bindings[3]
		);

		rootLayout.setTag(null);
		container = ((ConstraintLayout) bindings[0]);
		container.setTag(null);
		selectionLayer = ((RelativeLayout) bindings[2]);
		selectionLayer.setTag(null);
		// Tagging the root with this binding lets the binding be looked up later from the view.
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);

		synchronized (this) {
			// The invalidate-all bit is inside the 0x1b mask used by executeBindings, so the first
			// pass computes everything.
			dirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x10L;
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
	public final void setItem(BasePage item) {
		// A plain value, so no observer is registered; only the item bit is set.
		this.item = item;
		synchronized (this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(25);
		super.requestRebind();
	}

	@Override
	public final void setVisibleLiveData(MutableLiveData<Boolean> visibleLiveData) {
		// Registers the value in slot 0, so later changes to it reach onFieldChange with id 0 and
		// set the visibility bit.
		updateLiveDataRegistration(0, visibleLiveData);
		this.visibleLiveData = visibleLiveData;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(28);
		super.requestRebind();
	}

	@Override
	public final void setItemLiveData(MutableLiveData<BasePage> itemLiveData) {
		updateLiveDataRegistration(1, itemLiveData);
		this.itemLiveData = itemLiveData;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(27);
		super.requestRebind();
	}

	@Override
	public final void setProgressLiveData(MutableLiveData<Float> progressLiveData) {
		// Stores the reference only. Unlike the other setters, it registers no observer and sets
		// no dirty bit.
		this.progressLiveData = progressLiveData;
	}

	@Override
	public final boolean onFieldChange(int sparse, Object object, int sparse2) {
		switch (sparse) {
			case 0 :
				return onChangeSelected(sparse2);
			case 1 :
				return onChangeItem(sparse2);
			case 2 :
				return onChangeProgress(sparse2);
		}
		return false;
	}

	private boolean onChangeSelected(int sparse) {
		// Only a field id of 0 marks the binding dirty. Any other id returns false, so no rebind
		// follows.
		if (sparse != 0) {
			return false;
		}
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		return true;
	}

	private boolean onChangeItem(int sparse) {
		if (sparse != 0) {
			return false;
		}
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		return true;
	}

	private boolean onChangeProgress(int sparse) {
		if (sparse != 0) {
			return false;
		}
		synchronized (this) {
			dirtyFlags |= 0x4L;
		}
		return true;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		// Copies and clears the bits under the lock, so changes that arrive during binding set
		// fresh bits for the next pass.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.Boolean visibleLiveDataGetValue = null;
		boolean itemLiveDataGetValueEqualsItem = false;
		final BasePage item = this.item;
		final LiveData<Boolean> visibleLiveData = this.visibleLiveData;
		final LiveData<BasePage> itemLiveData = this.itemLiveData;
		BasePage itemLiveDataGetValue = null;
		int rootLayoutAndroidRGet = 0;
		android.graphics.drawable.Drawable rootLayoutAndroidRGetSelectedSelectSelectedRootLayoutRootLayout = null;
		boolean visibleLiveDataGetValueBooleanItemVisible = false;
		int visibleLiveDataGetValueBooleanNotIf = 0;
		boolean visibleLiveDataGetValueBooleanNotIf1 = false;

		// The 0x1b mask covers visibility, item LiveData, item and invalidate-all. The progress
		// bit is not part of it.
		if ((dirtyFlags & 0x1bL) != 0) {
			if (itemLiveData != null) {
				itemLiveDataGetValue = itemLiveData.getValue();
			}
			if (item != null) {
				itemLiveDataGetValueEqualsItem = item.equals(itemLiveDataGetValue);
			}
			if ((dirtyFlags & 0x1bL) != 0) {
				if (itemLiveDataGetValueEqualsItem) {
					// These higher bits are set only on the local copy and serve as branch markers
					// within this pass.
					dirtyFlags |= 0x100L;
					dirtyFlags |= 0x1000L;
				} else {
					dirtyFlags |= 0x80L;
					dirtyFlags |= 0x800L;
				}
			}
		}
		// True only on the matching path, because 0x100 and 0x1000 are set together only when item
		// equals the LiveData value.
		if ((dirtyFlags & 0x1100L) != 0) {
			if (visibleLiveData != null) {
				visibleLiveDataGetValue = visibleLiveData.getValue();
			}
			if ((dirtyFlags & 0x1000L) != 0) {
				boolean visibleLiveDataGetValueBooleanNot;
				if (visibleLiveDataGetValue == null) {
					visibleLiveDataGetValueBooleanNot = true;
				} else {
					visibleLiveDataGetValueBooleanNot = !visibleLiveDataGetValue;
				}
				visibleLiveDataGetValueBooleanNotIf = (visibleLiveDataGetValueBooleanNot ? 1 : 0);
			}
		}

		if ((dirtyFlags & 0x1bL) != 0) {
			if (itemLiveDataGetValueEqualsItem) {
				// A missing visible value counts as not visible
				visibleLiveDataGetValueBooleanItemVisible = java.lang.Boolean.TRUE.equals(visibleLiveDataGetValue);
				// True when the item matches and the visible value is null or false; such an item
				// gets the selected background.
				visibleLiveDataGetValueBooleanNotIf1 = ((visibleLiveDataGetValueBooleanNotIf != 0) ? true : false);
			} else {
				visibleLiveDataGetValueBooleanItemVisible = false;
				visibleLiveDataGetValueBooleanNotIf1 = false;
			}
			if ((dirtyFlags & 0x1bL) != 0) {
				if (visibleLiveDataGetValueBooleanNotIf1) {
					dirtyFlags |= 0x400L;
				} else {
					dirtyFlags |= 0x200L;
				}
			}

			if (visibleLiveDataGetValueBooleanNotIf1) {
				// Context.getDrawable exists only from API 21, so older versions fall back to
				// Resources.getDrawable.
				rootLayoutAndroidRGetSelectedSelectSelectedRootLayoutRootLayout = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? rootLayout.getContext().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.shape_viewer_grid_selected_background) : rootLayout.getResources().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.shape_viewer_grid_selected_background));
			} else {
				rootLayoutAndroidRGetSelectedSelectSelectedRootLayoutRootLayout = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? rootLayout.getContext().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.shape_viewer_grid_normal_background) : rootLayout.getResources().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.shape_viewer_grid_normal_background));
			}
			if ((dirtyFlags & 0x1bL) != 0) {
				if (visibleLiveDataGetValueBooleanItemVisible) {
					dirtyFlags |= 0x40L;
				} else {
					dirtyFlags |= 0x20L;
				}
			}

			if (visibleLiveDataGetValueBooleanItemVisible) {
				// 4 is View.INVISIBLE and 0 is View.VISIBLE. For example, a matching item with
				// visible TRUE gets the normal background and a hidden layer, while a non-matching
				// item shows the layer over the normal background.
				rootLayoutAndroidRGet = 4;
			} else {
				rootLayoutAndroidRGet = 0;
			}
		}

		if ((dirtyFlags & 0x1bL) != 0) {
			// View.setBackground exists only from API 16.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				rootLayout.setBackground(rootLayoutAndroidRGetSelectedSelectSelectedRootLayoutRootLayout);
			} else {
				rootLayout.setBackgroundDrawable(rootLayoutAndroidRGetSelectedSelectSelectedRootLayoutRootLayout);
			}
			this.selectionLayer.setVisibility(rootLayoutAndroidRGet);
		}
	}

}
