package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView;

/**
 * Holds the view references for the subscription prompt, plus the binding of its included toolbar
 * layout.
 */
public abstract class SubscriptionPromptBindingBase extends ViewDataBinding {

    public final android.support.v7.widget.AppCompatButton button;
    public final android.view.View backgroundView;
    public final android.widget.FrameLayout frameLayout;
    public final android.support.constraint.ConstraintLayout constraintLayout;
    public final com.zalsavel.mangarock.android.views.MaxSizeLinearLayout contentLayout;
    public final android.widget.RelativeLayout actionLayout;
    public final android.support.v7.widget.AppCompatTextView subtitleText;
    public final android.support.v7.widget.AppCompatTextView descriptionText;
    public final android.view.View overlayView;
    public final android.widget.ScrollView firstScrollView;
    public final android.widget.ScrollView secondScrollView;
    /**
     * A nested binding rather than a view. It is registered as a contained binding in the
     * constructor, so it is driven through this one.
     */
    public final ItemSubscriptionBindingBase toolbarBinding;
    public final android.widget.FrameLayout rootFrame;
    public final android.widget.ImageView imageView;
    public final android.view.View topDivider;
    public final android.view.View headerDivider;
    public final android.support.v7.widget.AppCompatTextView titleText;
    public final PromotionCountdownTextView countdownText;
    public final android.support.v7.widget.AppCompatTextView offerText;
    public final android.view.View highlightView;
    public final android.support.v7.widget.AppCompatTextView durationText;
    public final android.support.v7.widget.AppCompatTextView countText;
    public final android.support.v7.widget.AppCompatTextView benefitText;
    public final android.view.View shadowView;
    public final android.widget.RelativeLayout footerLayout;
    public final android.support.v7.widget.AppCompatTextView footerText;
    public final android.view.View topBorder;
    public final android.support.v7.widget.AppCompatTextView ctaText;
    public final android.support.v7.widget.AppCompatTextView ctaSubText;
    public final android.widget.LinearLayout buttonRow;
    public final android.view.View divider;
    public final android.view.View bottomBorder;
    public final android.view.View spacer;
    public final android.view.View separator;
    public final android.support.v7.widget.CardView card;
    /**
     * The parameter order differs from the field declaration order, and callers must follow the
     * parameters. Many neighbours share a type (View, AppCompatTextView, ScrollView, FrameLayout),
     * so a swapped argument compiles and attaches the wrong view.
     */
    protected SubscriptionPromptBindingBase(final DataBindingComponent bindingComponent, final View view, final int localFieldCount
        , final android.widget.ImageView imageView
        , final android.view.View headerDivider
        , final android.view.View topDivider
        , final android.support.v7.widget.AppCompatTextView titleText
        , final android.view.View divider
        , final android.support.v7.widget.CardView card
        , final android.support.v7.widget.AppCompatButton button
        , final android.widget.FrameLayout frameLayout
        , final android.view.View separator
        , final android.support.constraint.ConstraintLayout constraintLayout
        , final android.view.View backgroundView
        , final com.zalsavel.mangarock.android.views.MaxSizeLinearLayout contentLayout
        , final android.support.v7.widget.AppCompatTextView subtitleText
        , final android.support.v7.widget.AppCompatTextView descriptionText
        , final android.view.View highlightView
        , final android.view.View shadowView
        , final android.view.View topBorder
        , final android.view.View bottomBorder
        , final android.widget.RelativeLayout actionLayout
        , final android.view.View overlayView
        , final android.widget.ScrollView firstScrollView
        , final android.widget.ScrollView secondScrollView
        , final ItemSubscriptionBindingBase toolbarBinding
        , final android.support.v7.widget.AppCompatTextView offerText
        , final android.support.v7.widget.AppCompatTextView countText
        , final android.support.v7.widget.AppCompatTextView durationText
        , final android.support.v7.widget.AppCompatTextView benefitText
        , final android.widget.RelativeLayout footerLayout
        , final android.support.v7.widget.AppCompatTextView footerText
        , final PromotionCountdownTextView countdownText
        , final android.support.v7.widget.AppCompatTextView ctaText
        , final android.support.v7.widget.AppCompatTextView ctaSubText
        , final android.widget.LinearLayout buttonRow
        , final android.view.View spacer
        , final android.widget.FrameLayout rootFrame
    ) {
        // The superclass always receives 1 here, whatever localFieldCount holds.
        super(bindingComponent, view, 1);
        this.imageView = imageView;
        this.headerDivider = headerDivider;
        this.topDivider = topDivider;
        this.titleText = titleText;
        this.divider = divider;
        this.card = card;
        this.button = button;
        this.frameLayout = frameLayout;
        this.separator = separator;
        this.constraintLayout = constraintLayout;
        this.backgroundView = backgroundView;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.highlightView = highlightView;
        this.shadowView = shadowView;
        this.topBorder = topBorder;
        this.bottomBorder = bottomBorder;
        this.actionLayout = actionLayout;
        this.overlayView = overlayView;
        this.firstScrollView = firstScrollView;
        this.secondScrollView = secondScrollView;
        // The field has to be set before setContainedBinding, because that call registers this
        // exact instance as a child. This binding's pending-state checks and binding passes then
        // include the toolbar.
        this.toolbarBinding = toolbarBinding;
        setContainedBinding(this.toolbarBinding);
        this.offerText = offerText;
        this.countText = countText;
        this.durationText = durationText;
        this.benefitText = benefitText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.countdownText = countdownText;
        this.ctaText = ctaText;
        this.ctaSubText = ctaSubText;
        this.buttonRow = buttonRow;
        this.spacer = spacer;
        this.rootFrame = rootFrame;
    }

}
