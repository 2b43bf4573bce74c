/*
 * Abstract base binding that exposes an OverlayButton and a RecyclerView as public final fields,
 * for subclasses that map them from an inflated layout.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.component.OverlayButton;

public abstract class OverlayRecyclerBinding extends ViewDataBinding {

	public final OverlayButton overlayButton;
	
	public final RecyclerView recyclerView;

	protected OverlayRecyclerBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, OverlayButton overlayButton, RecyclerView recyclerView) {
		super(bindingComponent, root_, 0);
		this.overlayButton = overlayButton;
		this.recyclerView = recyclerView;
	}

}
