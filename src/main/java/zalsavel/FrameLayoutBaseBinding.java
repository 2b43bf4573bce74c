/*
 * Base binding for a layout with no named child views; it only passes the root view on to
 * ViewDataBinding.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FrameLayoutBaseBinding extends ViewDataBinding {

  protected FrameLayoutBaseBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, 0);
  }
}
