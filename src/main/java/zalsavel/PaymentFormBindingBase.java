/*
 * Abstract binding base holding final public references to the nineteen views of a payment form.
 * Among them are a CardForm card-entry view, the pay-now text, a loading ProgressBar and the price
 * container, so callers use fields instead of view lookups. Only a subclass can call the protected
 * constructor; PaymentFormBinding passes the views from its mapped slots.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braintreepayments.cardform.view.CardForm;

@SuppressWarnings("unused")
public abstract class PaymentFormBindingBase extends ViewDataBinding {
  /**
   * The card brand views amexView, masterView and visaView are typed as plain View, as are the
   * spacer, divider and left icon, so a cast is needed before any type-specific call.
   */
  public final View amexView;

  public final View breakSpaceView;

  public final CardForm cardForm;

  public final View dividerView;

  public final TextView emailInfoText;

  public final AppCompatTextView emailToText;

  public final View leftIconView;

  public final ProgressBar loadingBar;

  public final AppCompatTextView messageText;

  public final View masterView;

  public final TextView payNowText;

  public final LinearLayout subscriptionPriceContainer;

  public final TextView subscriptionOfferText;

  public final TextView subscriptionPriceText;

  public final AppCompatTextView supportText;

  public final AppCompatTextView termText;

  public final TextView titleText;

  public final CardView topMessageCard;

  public final View visaView;

  /**
   * Parameter order differs from field order: payNowText is third and cardForm seventh, so callers
   * must match positions, not declaration order. Several parameters share a type, so a swap
   * between them still compiles but stores the wrong view.
   */
  protected PaymentFormBindingBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, View amexView, View breakSpaceView, TextView payNowText,
      View dividerView, TextView emailInfoText, AppCompatTextView emailToText, CardForm cardForm,
      View leftIconView, ProgressBar loadingBar, View masterView, AppCompatTextView messageText,
      TextView subscriptionOfferText, TextView subscriptionPriceText,
      LinearLayout subscriptionPriceContainer, AppCompatTextView supportText,
      AppCompatTextView termText, TextView titleText, CardView topMessageCard, View visaView) {
    super(bindingComponent, root, 0);
    this.amexView = amexView;
    this.breakSpaceView = breakSpaceView;
    this.payNowText = payNowText;
    this.dividerView = dividerView;
    this.emailInfoText = emailInfoText;
    this.emailToText = emailToText;
    this.cardForm = cardForm;
    this.leftIconView = leftIconView;
    this.loadingBar = loadingBar;
    this.masterView = masterView;
    this.messageText = messageText;
    this.subscriptionOfferText = subscriptionOfferText;
    this.subscriptionPriceText = subscriptionPriceText;
    this.subscriptionPriceContainer = subscriptionPriceContainer;
    this.supportText = supportText;
    this.termText = termText;
    this.titleText = titleText;
    this.topMessageCard = topMessageCard;
    this.visaView = visaView;
  }
}
