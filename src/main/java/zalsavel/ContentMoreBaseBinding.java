/*
 * Base binding for a layout with a text view and an image button; ContentMoreBinding pulls both
 * from the inflated view tree and passes them in, where they stay reachable through public final
 * fields.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

public abstract class ContentMoreBaseBinding extends ViewDataBinding {
  
  public final ImageView btnMore;
  public final AppCompatTextView tvContent;

  protected ContentMoreBaseBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView btnMore, AppCompatTextView tvContent) {
    super(bindingComponent, root, 0);
    this.btnMore = btnMore;
    this.tvContent = tvContent;
  }
}
