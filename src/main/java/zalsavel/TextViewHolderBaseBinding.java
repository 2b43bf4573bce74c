/*
 * Base binding that keeps one TextView as the public final moreVersion field; MoreVersionBinding
 * resolves that view from its layout and supplies it here.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TextViewHolderBaseBinding extends ViewDataBinding {
  
  public final TextView moreVersion;

  protected TextViewHolderBaseBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView moreVersion) {
    super(bindingComponent, root, 0);
    this.moreVersion = moreVersion;
  }
}
