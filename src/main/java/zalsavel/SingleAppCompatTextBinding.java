/*
 * Base binding for a layout with one AppCompatTextView, stored in the public final textView field;
 * a concrete binding must find that view and pass it to this constructor.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

public abstract class SingleAppCompatTextBinding extends ViewDataBinding {
  
  public final AppCompatTextView textView;

  protected SingleAppCompatTextBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, AppCompatTextView textView) {
    super(bindingComponent, root, 0);
    this.textView = textView;
  }
}
