/*
 * Base binding for a banner holding a message TextView and an action Button; EndBannerBinding
 * looks both up in the inflated layout and passes them to this constructor for public access.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class EndBannerBaseBinding extends ViewDataBinding {
  
  public final Button endAction;
  public final TextView endMsg;

  protected EndBannerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      Button endAction, TextView endMsg) {
    super(bindingComponent, root, 0);
    this.endAction = endAction;
    this.endMsg = endMsg;
  }
}
