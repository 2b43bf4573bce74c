/*
 * Holds public references to five views of the card layout, set once by the subclass constructor
 * from the mapped bindings array. Zero is passed as the observable-field count because the layout
 * observes nothing.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;

public abstract class CardContentBindingBase extends ViewDataBinding {
  public final View backgroundView;

  public final FrameLayout bottomFrame;

  public final View dividerView;

  public final View imageView;

  public final AppCompatTextView subTitleText;

  protected CardContentBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
      View backgroundView, FrameLayout bottomFrame, View dividerView, View imageView,
      AppCompatTextView subTitleText) {
    super(bindingComponent, root, 0);
    this.backgroundView = backgroundView;
    this.bottomFrame = bottomFrame;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.subTitleText = subTitleText;
  }
}
