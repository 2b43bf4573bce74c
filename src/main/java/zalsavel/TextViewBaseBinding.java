/*
 * Base binding that keeps one TextView as the public final text field; TextBinding passes its root
 * TextView here.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TextViewBaseBinding extends ViewDataBinding {
  
  public final TextView text;

  protected TextViewBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView text) {
    super(bindingComponent, root, 0);
    this.text = text;
  }
}
