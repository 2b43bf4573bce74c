/*
 * Toggles the bottom ad bar for the page now shown. It hides the bar when the page is itself an ad
 * or a reading break carrying a native ad, and shows it otherwise. It receives the presenter's
 * OptionalView wrapper, so when no activity is attached the call does nothing.
 */
package com.zalsavel.mangarock.android.viewer;

import nucleus5.view.OptionalView;
import zalsavel.BasePage;
import zalsavel.ReadingBreakPageItem;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.AdPageItem;
import zalsavel.ViewerControls;

public final class ViewerPresenter$19<T> implements Consumer {
    final /* synthetic */ BasePage $page;

    public ViewerPresenter$19(BasePage basePage) {
        this.$page = basePage;
    }

    @Override // zalsavel.Consumer2
    public final void accept(Object obj) {
        OptionalView activityWrapper = (OptionalView) obj;
        // A reading break without a native ad counts as content; for example, an AdPageItem hides
        // the bottom ads, while a plain page or an ad-free break shows them.
        boolean isAdPage = this.$page instanceof AdPageItem
                || (this.$page instanceof ReadingBreakPageItem && ((ReadingBreakPageItem) this.$page).hasNativeAd());
        if (isAdPage) {
            ViewerActivity viewerActivity = (ViewerActivity) activityWrapper.view;
            if (viewerActivity != null) {
                ViewerControls barManager = viewerActivity.mBarManager;
                // mBarManager is late-initialized, so an activity that has not set it throws here.
                if (barManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBarManager");
                }
                if (barManager != null) {
                    barManager.hideBottomAds();
                }
            }
        } else {
            ViewerActivity viewerActivity2 = (ViewerActivity) activityWrapper.view;
            if (viewerActivity2 != null) {
                ViewerControls barManager2 = viewerActivity2.mBarManager;
                if (barManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBarManager");
                }
                if (barManager2 != null) {
                    barManager2.showBottomAds();
                }
            }
        }
    }
}
