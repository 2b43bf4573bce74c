/*
 * Binds the For You fragment's layout views to its fields and wires one click handler. bind looks
 * up each id as a required view and casts it when the field's type is narrower than View. It then
 * assigns the view to the target's field, and unbind nulls the same eighteen fields afterwards.
 * The ids come from several R classes, and each must match the id in the matching @Bind annotation
 * on the fragment.
 */
package com.zalsavel.mangarock.android.screens_v3.main.discover.foryou;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class ForYouFragment$$ViewBinder<T extends ForYouFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the quoted field when its id is absent from
   * source, so a layout missing any of these views breaks binding. The quoted strings are used
   * only for that message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (NestedScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.loading, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, com.zalsavel.mangarock.android.app.R.id.loading, "field 'mProgressBar'");
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, com.zalsavel.mangarock.android.app.R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.error_view, "field 'mErrorView'");
    target.mErrorView = (ErrorView) finder.castView(view, com.zalsavel.mangarock.android.app.R.id.error_view, "field 'mErrorView'");
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.for_you_section_promotion, "field 'mPromotionSection'");
    // Fields declared as plain View take the found view directly, with no castView step.
    target.mPromotionSection = view;
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.cardContainer, "field 'promotionCardContainer'");
    target.promotionCardContainer = view;
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.lotus.R.id.tvHeadline, "field 'tvHeadline'");
    target.tvHeadline = (TextView) finder.castView(view, com.zalsavel.mangarock.android.lotus.R.id.tvHeadline, "field 'tvHeadline'");
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.lotus.R.id.tvSubText, "field 'tvSubText'");
    target.tvSubText = (TextView) finder.castView(view, com.zalsavel.mangarock.android.lotus.R.id.tvSubText, "field 'tvSubText'");
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.lotus.R.id.btnCheckItOut, "field 'btnCheckItOut'");
    target.btnCheckItOut = (Button) finder.castView(view, com.zalsavel.mangarock.android.lotus.R.id.btnCheckItOut, "field 'btnCheckItOut'");
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.btnLater, "field 'btnLater'");
    target.btnLater = (Button) finder.castView(view, com.zalsavel.mangarock.android.app.R.id.btnLater, "field 'btnLater'");
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.tvCountdown, "field 'tvCountdown'");
    target.tvCountdown = (PromotionCountdownTextView) finder.castView(view, com.zalsavel.mangarock.android.app.R.id.tvCountdown, "field 'tvCountdown'");
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.for_you_section_on_boarding, "field 'mOnBoardingSection'");
    target.mOnBoardingSection = view;
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.welcome_container, "field 'mWelcomeContainer'");
    target.mWelcomeContainer = view;
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.pager_container, "field 'mPageContainer'");
    target.mPageContainer = view;
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, com.zalsavel.mangarock.android.app.R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, com.zalsavel.mangarock.android.app.R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.illustrationIcon, "field 'illustrationIcon'");
    target.illustrationIcon = view;
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.section_container, "field 'mSectionContainer'");
    target.mSectionContainer = (LinearLayout) finder.castView(view, com.zalsavel.mangarock.android.app.R.id.section_container, "field 'mSectionContainer'");
    // This view is only used to carry the listener and is not stored in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.for_you_tell_me_more, "method 'onWelComeTellMeMoreClick'");
    // Butter Knife's debouncing listener collapses rapid repeated clicks into one call of doClick,
    // so a double tap starts the welcome fade-out only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onWelComeTellMeMoreClick();
      }
    });
  }

  /**
   * Clears every bound field so the fragment keeps no references to a destroyed view hierarchy.
   * The click listener is not removed here; it lives on the view itself.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.mProgressBar = null;
    target.mRefreshLayout = null;
    target.mErrorView = null;
    target.mPromotionSection = null;
    target.promotionCardContainer = null;
    target.tvHeadline = null;
    target.tvSubText = null;
    target.btnCheckItOut = null;
    target.btnLater = null;
    target.tvCountdown = null;
    target.mOnBoardingSection = null;
    target.mWelcomeContainer = null;
    target.mPageContainer = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.illustrationIcon = null;
    target.mSectionContainer = null;
  }
}
