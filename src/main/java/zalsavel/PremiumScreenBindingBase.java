/*
 * Holds typed references to the premium screen's views, each in a public final field for code that
 * uses the binding. A subclass resolves the views and passes them in order to the protected
 * constructor, which stores each one once. It declares no bound variables and does no binding work
 * of its own.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.snap.LandingPageRecyclerView;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView;
import com.zalsavel.mangarock.android.views.MaxSizeLinearLayout;

public abstract class PremiumScreenBindingBase extends ViewDataBinding {

    /**
     * Assigned only in the constructor with no null check, so each field holds whatever the
     * subclass passed for it.
     */
    public final ImageView actionClose;
    public final TextView btnPayNow;
    public final RelativeLayout content;
    public final MaxSizeLinearLayout dockBottomArea;
    public final AppCompatTextView emailTo;
    public final ImageView errorExit;
    public final ErrorView errorView;
    public final AppCompatTextView expandTerm;
    public final View fakeBottomElevator;
    public final ProgressBar loading;
    public final View overlayId;
    public final LandingPageRecyclerView recyclerView;
    public final ScrollView scrollView;
    public final AppCompatTextView support;
    public final AppCompatTextView term;
    public final AppCompatTextView textDetail;
    public final PromotionCountdownTextView textExpire;
    public final AppCompatTextView textPrice;
    /**
     * Several parameters share a type (ImageView, View, AppCompatTextView), so arguments in the
     * wrong order still compile but attach the wrong view to a field; PremiumScreenBinding passes
     * them in exactly this order.
     */
    protected PremiumScreenBindingBase(final DataBindingComponent bindingComponent
            , final View root
            , final int localFieldCount
            , final ImageView actionClose
            , final TextView btnPayNow
            , final RelativeLayout content
            , final MaxSizeLinearLayout dockBottomArea
            , final AppCompatTextView emailTo
            , final ImageView errorExit
            , final ErrorView errorView
            , final AppCompatTextView expandTerm
            , final View fakeBottomElevator
            , final ProgressBar loading
            , final View overlayId
            , final LandingPageRecyclerView recyclerView
            , final ScrollView scrollView
            , final AppCompatTextView support
            , final AppCompatTextView term
            , final AppCompatTextView textDetail
            , final PromotionCountdownTextView textExpire
            , final AppCompatTextView textPrice
    ) {
        // The superclass always gets zero observed fields, whatever localFieldCount holds;
        // PremiumScreenBinding passes 0 as well.
        super(bindingComponent, root, 0);
        this.actionClose = actionClose;
        this.btnPayNow = btnPayNow;
        this.content = content;
        this.dockBottomArea = dockBottomArea;
        this.emailTo = emailTo;
        this.errorExit = errorExit;
        this.errorView = errorView;
        this.expandTerm = expandTerm;
        this.fakeBottomElevator = fakeBottomElevator;
        this.loading = loading;
        this.overlayId = overlayId;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.support = support;
        this.term = term;
        this.textDetail = textDetail;
        this.textExpire = textExpire;
        this.textPrice = textPrice;
    }

}
