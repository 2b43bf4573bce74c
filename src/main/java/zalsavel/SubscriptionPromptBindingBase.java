/*
 * Holds typed references to the views of a subscription prompt layout, together with a nested
 * ItemSubscriptionBindingBase for an included item layout. A subclass resolves the views and
 * passes them to the protected constructor, which stores each in a public final field. The
 * constructor then links the nested binding to this one so the two rebind together. The base fixes
 * one observed field slot for the subclass but declares no variables of its own.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView;

public abstract class SubscriptionPromptBindingBase extends ViewDataBinding {

    /**
     * Fields are declared in a different order from the constructor's parameters; assignment goes
     * by name, so only the parameter order matters to callers.
     */
    public final android.support.v7.widget.AppCompatButton checkItOut;
    public final android.view.View dividerInsideDockArea;
    public final android.widget.FrameLayout closeWrapper;
    public final android.support.constraint.ConstraintLayout container;
    public final com.zalsavel.mangarock.android.views.MaxSizeLinearLayout dockBottomArea;
    public final android.widget.RelativeLayout laterArea;
    public final android.support.v7.widget.AppCompatTextView emailTo;
    public final android.support.v7.widget.AppCompatTextView greenText;
    public final android.view.View overlayId;
    public final android.widget.ScrollView scrollView;
    public final android.widget.ScrollView scrollViewTermAndCondition;
    /**
     * A binding for an included layout rather than a single view; the constructor links it to this
     * binding.
     */
    public final ItemSubscriptionBindingBase secondary;
    /**
     * rootFrame comes last in the constructor's parameter list, after the alphabetical run of the
     * other views.
     */
    public final android.widget.FrameLayout rootFrame;
    public final android.widget.ImageView actionClose;
    public final android.view.View backgroundAlpha;
    public final android.view.View animatedIllustrationIcon;
    public final android.support.v7.widget.AppCompatTextView boldText;
    public final PromotionCountdownTextView textExpire;
    public final android.support.v7.widget.AppCompatTextView subscriptionMsg;
    public final android.view.View illustrationBackground;
    public final android.support.v7.widget.AppCompatTextView support;
    public final android.support.v7.widget.AppCompatTextView summaryText;
    public final android.support.v7.widget.AppCompatTextView term;
    public final android.view.View illustrationIcon;
    public final android.widget.RelativeLayout termAndConditionContent;
    public final android.support.v7.widget.AppCompatTextView textDetail;
    public final android.view.View illustrationIconTop;
    public final android.support.v7.widget.AppCompatTextView textLater;
    public final android.support.v7.widget.AppCompatTextView textPrice;
    public final android.widget.LinearLayout topArea;
    public final android.view.View bottomSpace;
    public final android.view.View illustrationOverlay;
    public final android.view.View topDivider;
    public final android.view.View collapsedBottomDockHeight;
    public final android.support.v7.widget.CardView cardContainer;
    /**
     * Parameters are positional and many share a type (View, AppCompatTextView, ScrollView,
     * FrameLayout, RelativeLayout), so a swapped argument compiles and silently binds the wrong
     * view; a subclass must pass its arguments in exactly this order.
     */
    protected SubscriptionPromptBindingBase(final DataBindingComponent bindingComponent, final View view, final int localFieldCount
        , final android.widget.ImageView actionClose
        , final android.view.View animatedIllustrationIcon
        , final android.view.View backgroundAlpha
        , final android.support.v7.widget.AppCompatTextView boldText
        , final android.view.View bottomSpace
        , final android.support.v7.widget.CardView cardContainer
        , final android.support.v7.widget.AppCompatButton checkItOut
        , final android.widget.FrameLayout closeWrapper
        , final android.view.View collapsedBottomDockHeight
        , final android.support.constraint.ConstraintLayout container
        , final android.view.View dividerInsideDockArea
        , final com.zalsavel.mangarock.android.views.MaxSizeLinearLayout dockBottomArea
        , final android.support.v7.widget.AppCompatTextView emailTo
        , final android.support.v7.widget.AppCompatTextView greenText
        , final android.view.View illustrationBackground
        , final android.view.View illustrationIcon
        , final android.view.View illustrationIconTop
        , final android.view.View illustrationOverlay
        , final android.widget.RelativeLayout laterArea
        , final android.view.View overlayId
        , final android.widget.ScrollView scrollView
        , final android.widget.ScrollView scrollViewTermAndCondition
        , final ItemSubscriptionBindingBase secondary
        , final android.support.v7.widget.AppCompatTextView subscriptionMsg
        , final android.support.v7.widget.AppCompatTextView summaryText
        , final android.support.v7.widget.AppCompatTextView support
        , final android.support.v7.widget.AppCompatTextView term
        , final android.widget.RelativeLayout termAndConditionContent
        , final android.support.v7.widget.AppCompatTextView textDetail
        , final PromotionCountdownTextView textExpire
        , final android.support.v7.widget.AppCompatTextView textLater
        , final android.support.v7.widget.AppCompatTextView textPrice
        , final android.widget.LinearLayout topArea
        , final android.view.View topDivider
        , final android.widget.FrameLayout rootFrame
    ) {
        // The superclass gets a fixed count of one observed field instead of localFieldCount, so
        // slot 0 is the only slot a subclass can register.
        super(bindingComponent, view, 1);
        this.actionClose = actionClose;
        this.animatedIllustrationIcon = animatedIllustrationIcon;
        this.backgroundAlpha = backgroundAlpha;
        this.boldText = boldText;
        this.bottomSpace = bottomSpace;
        this.cardContainer = cardContainer;
        this.checkItOut = checkItOut;
        this.closeWrapper = closeWrapper;
        this.collapsedBottomDockHeight = collapsedBottomDockHeight;
        this.container = container;
        this.dividerInsideDockArea = dividerInsideDockArea;
        this.dockBottomArea = dockBottomArea;
        this.emailTo = emailTo;
        this.greenText = greenText;
        this.illustrationBackground = illustrationBackground;
        this.illustrationIcon = illustrationIcon;
        this.illustrationIconTop = illustrationIconTop;
        this.illustrationOverlay = illustrationOverlay;
        this.laterArea = laterArea;
        this.overlayId = overlayId;
        this.scrollView = scrollView;
        this.scrollViewTermAndCondition = scrollViewTermAndCondition;
        this.secondary = secondary;
        // Called after the field is assigned so the stored binding is the one linked; linking
        // sends the included layout's rebind requests through this parent binding.
        setContainedBinding(this.secondary);
        this.subscriptionMsg = subscriptionMsg;
        this.summaryText = summaryText;
        this.support = support;
        this.term = term;
        this.termAndConditionContent = termAndConditionContent;
        this.textDetail = textDetail;
        this.textExpire = textExpire;
        this.textLater = textLater;
        this.textPrice = textPrice;
        this.topArea = topArea;
        this.topDivider = topDivider;
        this.rootFrame = rootFrame;
    }

}
