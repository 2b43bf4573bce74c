/*
 * Base binding for a layout whose one named child is an AppCompatTextView; MessageSyncAltBinding
 * resolves that view and hands it to this constructor, which stores it as text.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

public abstract class AppCompatTextHolderBaseBinding extends ViewDataBinding {
  
  public final AppCompatTextView text;

  protected AppCompatTextHolderBaseBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, AppCompatTextView text) {
    super(bindingComponent, root, 0);
    this.text = text;
  }
}
