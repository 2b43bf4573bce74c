/*
 * Base binding for a list row: it keeps the row's title, subtitle, right text, icons and body
 * container as public final fields, and declares setters for an enabled flag and a click listener.
 * ListItemBinding implements those setters and reads the protected fields when it rebinds.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

public abstract class ListItemBaseBinding extends ViewDataBinding {
  
  public final View iconRight;
  public final View leftIcon;
  public final LinearLayout bodyLayout;
  public final AppCompatTextView tvRight;
  public final AppCompatTextView tvSubTitle;
  public final AppCompatTextView tvTitle;

  protected ListItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      View iconRight, View leftIcon, LinearLayout bodyLayout, AppCompatTextView tvRight,
      AppCompatTextView tvSubTitle, AppCompatTextView tvTitle) {
    super(bindingComponent, root, 0);
    this.iconRight = iconRight;
    this.leftIcon = leftIcon;
    this.bodyLayout = bodyLayout;
    this.tvRight = tvRight;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }
  public abstract void setClickListener(android.view.View.OnClickListener clickListener);

  public abstract void setEnabled(Boolean enabled);

  /**
   * Both are null until the matching setter runs; a null enabled is bound as false.
   */
  protected Boolean enabled;
  protected android.view.View.OnClickListener clickListener;

}
