/*
 * Shows an ad as a reader page. bind fills the binding from the page and, under a
 * RecyclerViewReader, from its view model. It then takes the ad view for the current orientation
 * from the page handler's AdSlot, sizes and pads this page, puts the ad in the container and sets
 * up the remove-ads button from the subscription status. The adView field, set during bind, steers
 * getVisibleRect, getSnapshot and hitTest: they take the ad path while it is non-null and
 * PageView's behavior otherwise.
 */
package com.zalsavel.mangarock.android.viewer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageActivity;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.ReaderViewModel;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.RecyclerViewReader;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal.HorizontalReader;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical.WebtoonReader;

import zalsavel.AdSlot;
import zalsavel.AdsBaseBinding;
import zalsavel.AppComponentHolder;
import zalsavel.AdPageItem;
import zalsavel.ScreenSize;
import zalsavel.ScreenshotUtils;
import zalsavel.SubscriptionDetailDeepLinkHandler;
import zalsavel.SubscriptionInfo;
import zalsavel.SubscriptionStatus;

public final class AdPageView extends PageView<AdPageItem, AdsBaseBinding> {

    public AdPageView(Context context) {
        this(context, null);
    }

    public AdPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holds the most recent capture made by getSnapshot; bind and recycle both set it back to
     * null.
     */
    private Drawable snapshotDrawable;
    /**
     * The ad view added to the container by the latest bind, or null when there was no slot or the
     * slot returned no view.
     */
    private View adView;

    @Override
    public void bind(AdsBaseBinding bindingView) {
        snapshotDrawable = null;
        bindingView.setAdItemValue(page);

        // Only a RecyclerViewReader has a view model, so under any other reader the three
        // live-data bindings below are left as they were.
        RecyclerViewReader rvReader = reader instanceof RecyclerViewReader ? (RecyclerViewReader) reader : null;
        if (rvReader != null) {
            ReaderViewModel viewModel = rvReader.viewModel;
            bindingView.setAdsEnabled(viewModel.isSelectionMode());
            bindingView.setAdItem(viewModel.currentPage);
            bindingView.setAdAlpha(viewModel.getScale());
        }

        Resources resources = getResources();
        // Portrait maps to 4 and every other orientation to 5; the value is what
        // getViewForOrientation receives below.
        int orientation = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 4 : 5;
        final AdSlot adSlot = page.handler.getAd();
        // Reset before the lookup so an ad from an earlier bind cannot keep driving hitTest,
        // getVisibleRect or getSnapshot when this page has no ad.
        adView = null;
        // Clearing first keeps at most one ad in the container when the view is rebound.
        bindingView.container.removeAllViews();
        // Without an ad slot, everything below is skipped. adView stays null, and the
        // remove-ads button is left untouched.
        if (adSlot != null) {

            adView = adSlot.getViewForOrientation(true, orientation);
            if (adView != null) {
                // Paints the ad layout's background_container opaque black when it exists; a
                // CardView takes the color through setCardBackgroundColor, any other view gets a
                // plain background color.
                View container = adView.findViewById(R.id.background_container);
                if (container != null) {
                    if (container instanceof CardView) {
                        ((CardView) container).setCardBackgroundColor(0xFF000000);
                    } else {
                        container.setBackgroundColor(0xFF000000);
                    }
                }
            }

            if (adView != null) {
                ViewGroup.LayoutParams params;
                // In a HorizontalReader the page is one screen wide and fills the parent's height;
                // in other readers it is one screen wide and wraps the ad's height.
                if (reader instanceof HorizontalReader) {
                    params = new ViewGroup.LayoutParams(ScreenSize.Companion.getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
                } else {
                    params = new ViewGroup.LayoutParams(ScreenSize.Companion.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                setLayoutParams(params);

                int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.common_16dp);
                // Horizontal padding of common_16dp is always applied, while the same vertical
                // padding is added only in a WebtoonReader.
                int verticalPadding = reader instanceof WebtoonReader ? horizontalPadding : 0;
                setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

                bindingView.container.addView(adView);

                // The slot is resumed only after its view has been added to the container.
                adSlot.resume();
            }

            // Read once per bind; the click listener below captures this value, so a status change
            // is only seen on the next bind.
            SubscriptionStatus status = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getSubscriptionStatus();

            boolean isAbnormalSubscription = (status == SubscriptionStatus.POTENTIAL || status == SubscriptionStatus.BILL_ERROR
                    || status == SubscriptionStatus.ENDED || status == SubscriptionStatus.POTENTIAL);

            // The button shows only for POTENTIAL, BILL_ERROR or ENDED while subscriptions are
            // enabled. All of this runs whenever a slot exists, even if it gave no ad view.
            if (isAbnormalSubscription && SubscriptionInfo.Companion.isSubscriptionEnabled()) {
                bindingView.removeAdsButton.setVisibility(View.VISIBLE);
            } else {
                bindingView.removeAdsButton.setVisibility(View.GONE);
            }

            // POTENTIAL opens the landing page and every other status opens the subscription
            // detail, both tagged "remove_ads". The listener is set even when the button is GONE.
            bindingView.removeAdsButton.setOnClickListener(v -> {
                if (status == SubscriptionStatus.POTENTIAL) {
                    v.getContext().startActivity(LandingPageActivity.Companion.buildIntent(ViewerActivity.class, "remove_ads"));
                } else {
                    SubscriptionDetailDeepLinkHandler.openSubscriptionDetail(getContext(), "remove_ads");
                }
            });
        }
    }

    @Override
    public void bindViews() {
    }

    @Override
    public Rect getVisibleRect(Point offset) {
        Rect rect;
        // With an ad, the bottom edge uses the clipped visible height from getGlobalVisibleRect
        // instead of getHeight. Example: if 300 of 900 pixels show, bottom is offset.y + 300 here,
        // but offset.y + 900 in PageView.
        if (adView != null) {
            rect = new Rect();
            getGlobalVisibleRect(rect, offset);
            rect.top = offset.y;
            rect.bottom = offset.y + rect.height();
        } else {
            rect = super.getVisibleRect(offset);
        }
        return rect;
    }

    @Override
    public Drawable getSnapshot() {
        // With an ad, the page is captured again on every call instead of reusing PageView's
        // cached drawable.
        if (adView != null) {
            snapshotDrawable = new BitmapDrawable(this.getContext().getResources(), ScreenshotUtils.capture(this));
            if (snapshotDrawable != null) return snapshotDrawable;
        }
        return super.getSnapshot();
    }

    @Override
    public void recycle() {
        // Only the snapshot is dropped; adView and the container's children stay until the next
        // bind replaces them.
        snapshotDrawable = null;
    }

    @Override
    public boolean hitTest(float x, float y) {
        // A touch inside the ad's on-screen bounds, with no tolerance, counts as a hit. With no
        // ad, isInsideView returns false and PageView's hitTest decides.
        return isInsideView(adView, x, y, 0) || super.hitTest(x, y);
    }
}
