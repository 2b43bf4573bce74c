/*
 * A frame layout that wraps a WebView filling the whole banner. It sends clicks to
 * UrlHandlerRegistry with the stored click URL and the ad's object id. It intercepts every touch,
 * so the WebView itself receives none.
 */
package com.zalsavel.mangarock.android.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import zalsavel.BannerAdWrapper;
import zalsavel.Logger;
import zalsavel.UrlHandlerRegistry;

public class MRAdBannerView extends FrameLayout implements View.OnClickListener {

    public static final Logger logger = Logger.createLogger().tag("MRAdBannerView").reset();
    public BannerAdWrapper adData;
    public String adId;
    public WebView webView;
    public String clickUrl;

    public MRAdBannerView(Context context) {
        super(context);
        initWebView(context, null);
    }

    public MRAdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context, attrs);
    }

    private void initWebView(Context context, AttributeSet attrs) {
        // The WebView gets the same attribute set as this frame, so attributes from an inflated
        // layout apply to it as well.
        webView = new WebView(context, attrs);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        addView(webView);
    }

    @Override
    public void onClick(View v) {
        logger.warn("MRAdView clicked");
        // adData must be assigned before a click reaches this method, otherwise getObjectId throws
        // NullPointerException.
        UrlHandlerRegistry.handleUrl(getContext(), clickUrl, adData.getObjectId());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every gesture to this view's own touch handling instead of to the
        // WebView, so the page cannot be tapped or scrolled directly.
        return true;
    }
}
