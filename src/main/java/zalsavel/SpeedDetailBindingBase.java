/*
 * Holds public final references to twelve views of the card layout, assigned once by the subclass
 * constructor from the mapped bindings array in this constructor's parameter order. They are one
 * ConstraintLayout, one LinearLayout, two FrameLayouts, four plain Views and four
 * AppCompatTextViews. The super call reserves zero observable fields because the layout has no
 * bound variables.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class SpeedDetailBindingBase extends ViewDataBinding {
  public final View backgroundView;

  public final FrameLayout containerFrame;

  /**
   * rootLayout is a child ConstraintLayout, not the binding's root view; the subclass keeps the
   * root card separately.
   */
  public final ConstraintLayout rootLayout;

  public final LinearLayout contentLayout;

  public final View dividerView;

  public final AppCompatTextView fasterLabel;

  public final FrameLayout fasterSpeedLayout;

  public final AppCompatTextView firstSubText;

  public final View imageView;

  public final View lowSpeedView;

  public final AppCompatTextView secondSubText;

  public final AppCompatTextView subTitleText;

  protected SpeedDetailBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
      View backgroundView, FrameLayout containerFrame, ConstraintLayout rootLayout,
      LinearLayout contentLayout, View dividerView, AppCompatTextView fasterLabel,
      FrameLayout fasterSpeedLayout, AppCompatTextView firstSubText, View imageView,
      View lowSpeedView, AppCompatTextView secondSubText, AppCompatTextView subTitleText) {
    super(bindingComponent, root, 0);
    this.backgroundView = backgroundView;
    this.containerFrame = containerFrame;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.fasterLabel = fasterLabel;
    this.fasterSpeedLayout = fasterSpeedLayout;
    this.firstSubText = firstSubText;
    this.imageView = imageView;
    this.lowSpeedView = lowSpeedView;
    this.secondSubText = secondSubText;
    this.subTitleText = subTitleText;
  }
}
