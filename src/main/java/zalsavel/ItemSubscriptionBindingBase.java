/*
 * Abstract data-binding base that keeps final references to eighteen views of one item layout. The
 * views are handed in once through the protected constructor, which only a subclass can call.
 * Callers read the public fields directly instead of searching the view tree. Nothing here binds
 * data, tracks dirty state or schedules rebinds; any such work sits in a subclass.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

@SuppressWarnings("unused")
public abstract class ItemSubscriptionBindingBase extends ViewDataBinding {
  public final AppCompatTextView actionText;

  public final AppCompatTextView dividerView;

  /**
   * Typed as plain View, so callers must cast before any text-specific call; the same holds for
   * footerView, the three price fields, rootLayout and separatorView.
   */
  public final View descriptionText;

  public final AppCompatTextView firstView;

  public final AppCompatTextView footerText;

  public final View footerView;

  public final AppCompatTextView headerText;

  public final AppCompatTextView noteText;

  public final View priceLabelText;

  public final View priceText;

  public final View priceValueText;

  public final View rootLayout;

  public final ConstraintLayout secondView;

  public final View separatorView;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView thirdView;

  public final AppCompatTextView fourthView;

  public final AppCompatTextView buttonText;

  /**
   * Each argument is stored unchanged in the field of the same name, so a null argument leaves
   * that field null for the life of the binding; this class only holds the views given here and
   * never looks them up itself.
   */
  protected ItemSubscriptionBindingBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, AppCompatTextView actionText, AppCompatTextView dividerView,
      View descriptionText, AppCompatTextView firstView, AppCompatTextView footerText,
      View footerView, AppCompatTextView headerText, AppCompatTextView noteText,
      View priceLabelText, View priceText,
      View priceValueText, View rootLayout, ConstraintLayout secondView,
      View separatorView, AppCompatTextView subtitleText, AppCompatTextView thirdView,
      AppCompatTextView fourthView, AppCompatTextView buttonText) {
    super(bindingComponent, root, 0);
    this.actionText = actionText;
    this.dividerView = dividerView;
    this.descriptionText = descriptionText;
    this.firstView = firstView;
    this.footerText = footerText;
    this.footerView = footerView;
    this.headerText = headerText;
    this.noteText = noteText;
    this.priceLabelText = priceLabelText;
    this.priceText = priceText;
    this.priceValueText = priceValueText;
    this.rootLayout = rootLayout;
    this.secondView = secondView;
    this.separatorView = separatorView;
    this.subtitleText = subtitleText;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.buttonText = buttonText;
  }
}
