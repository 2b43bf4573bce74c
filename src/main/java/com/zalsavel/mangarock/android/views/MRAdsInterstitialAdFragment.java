package com.zalsavel.mangarock.android.views;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.http.MRHttpClient;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFullWindowDialogFragment;

import java.net.URL;

import zalsavel.AdErrorConsumer;
import zalsavel.AdFragmentCallable;
import zalsavel.AdFragmentClickListener;
import zalsavel.AdStringConsumer;
import zalsavel.AppComponentHolder;
import zalsavel.BannerAd;
import io.reactivex.internal.functions.Functions;
import zalsavel.Logger;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.RecordMarkerK;
import zalsavel.RevealCloseButtonRunnable;
import zalsavel.RxTransformers;
import zalsavel.UrlHandlerRegistry;

public class MRAdsInterstitialAdFragment extends BaseFullWindowDialogFragment {
    private static final Logger                                      LOG    = Logger.createLogger().tag("LOCALINTERSTITITAL").reset();

    FrameLayout                                                      container;

    private BannerAd                                                 ad;
    /**
     * Optional, and every call site checks it for null, so leaving it unset is allowed.
     */
    public AdListener2                                               listener;

    RecordMarkerK                                                    adService        = AppComponentHolder.instance.appInjector.getRecordMarkerK();

    private WebView                                                  webView;

    public static MRAdsInterstitialAdFragment newInstance(BannerAd ad) {

        MRAdsInterstitialAdFragment fragment = new MRAdsInterstitialAdFragment();
        Bundle args = new Bundle();
        // The ad is kept as a Serializable in the arguments, so it survives fragment re-creation;
        // onCreate reads it back under the same key.
        args.putSerializable("ad", ad);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = (BannerAd) getArguments().getSerializable("ad");
        // Back press cannot close the dialog until revealCloseButton makes it cancelable.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // this. is needed because the parameter named container is the parent view passed in by
        // the framework. The field is the new root, and showHtml later adds the close button to
        // it.
        this.container = new FrameLayout(getContext());
        webView = new WebView(getContext());
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(true);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        this.container.addView(webView);

        // The callable's string result goes through bindToLifecycle() and then the computation
        // transformer. A null transformer fails at once with "composer is null".
        Observable source = Observable.fromCallable(new AdFragmentCallable(this));
        Observable transformed = source.compose(bindToLifecycle());
        transformed.compose(RxTransformers.getComputationTransformer())
                .subscribe(new AdStringConsumer(this), AdErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Each resource request from the page goes through these overloads. On Lollipop and later,
        // the request overload's super call reaches the string overload, so the SDK checks make
        // each one act only on its own API range and a link is handled once.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    LOG.debug("should load %s", url);
                    if (!url.endsWith("/favicon.ico")) {
                        if (url.equals("rofmr://interstitialExit")) {
                            dismiss();
                        } else if (url.equals("rofmr://interstitialCta")) {
                            UrlHandlerRegistry.handleUrl(getContext(), ad.adData.appLink, ad.getObjectId(), null);
                            if (listener != null) {
                                listener.onAdClicked();
                            }
                            dismiss();
                        } else if (url.startsWith("rofmr://")) {
                            LOG.debug("On click listener");

                            UrlHandlerRegistry.handleUrl(getContext(), url, ad.getObjectId(), null);
                            if (listener != null) {
                                listener.onAdClicked();
                            }
                            dismiss();
                        } else {

                            return super.shouldInterceptRequest(view, url);

                        }
                    }
                }
                // Every path, including the handled links, ends by returning the superclass
                // result.
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    LOG.debug("should load: %s", url);

                    // Uses the same routing as the string overload, with the URL taken from the
                    // request.
                    if (!url.endsWith("/favicon.ico")) {
                        if (url.equals("rofmr://interstitialExit")) {
                            dismiss();
                        } else if (url.equals("rofmr://interstitialCta")) {
                            UrlHandlerRegistry.handleUrl(getContext(), ad.adData.appLink, ad.getObjectId(), null);
                            if (listener != null) {
                                listener.onAdClicked();
                            }
                            dismiss();
                        } else if (url.startsWith("rofmr://")) {
                            LOG.debug("On click listener");

                            UrlHandlerRegistry.handleUrl(getContext(), url, ad.getObjectId(), null);
                            if (listener != null) {
                                listener.onAdClicked();
                            }
                            dismiss();
                        } else {

                            return super.shouldInterceptRequest(view, request);

                        }
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }
        });

        return this.container;
    }

    public static void ignoreError(Throwable throwable) {

    }

    @Override
    public void onDetach() {
        // Runs on every detach, including a dismiss from a link or the close button, so
        // onAdDismissed fires however the dialog closes.
        if (listener != null) {
            listener.onAdDismissed(ad);
        }
        super.onDetach();
    }

    public interface AdListener2 {
        void onAdLoaded();

        void onAdClicked();

        void onAdDismissed(BannerAd ad);
    }

    public static void dismissFragment(MRAdsInterstitialAdFragment fragment, View v) {
        fragment.dismiss();
    }

    /**
     * Performs a GET of the ad's bannerUrl through the shared client and returns the body as text.
     * A malformed URL makes new URL throw, and any failure propagates to the caller.
     */
    public static String fetchHtml(MRAdsInterstitialAdFragment fragment) throws Exception {
        return MRHttpClient.getInstance().get(new URL(fragment.ad.adData.bannerUrl), null, true).asString();
    }

    public static void showHtml(MRAdsInterstitialAdFragment fragment, String html) {
        // bannerUrl is the base URL, so relative links and resources in the HTML resolve against
        // the page's own location; the empty last argument is the history URL.
        fragment.webView.loadDataWithBaseURL(fragment.ad.adData.bannerUrl, html, "text/html", "UTF-8", "");
        // Add our own close button when the ad page does not provide one
        if (!html.contains("id=\"button-exit\"") && !html.contains("id='button-exit'")) {

            float density = fragment.getResources().getDisplayMetrics().density;

            ImageView closeButton = new ImageView(fragment.getContext());
            // The button is 32dp square with an 8dp top and right margin, converted by display
            // density; at density 2.0 that is 64 by 64 px with 16 px margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (32 * density), (int) (32 * density));
            int margin = (int) (8 * density);
            params.setMargins(0, margin, margin, 0);
            params.gravity = Gravity.RIGHT;
            closeButton.setLayoutParams(params);

            closeButton.setImageResource(R.drawable.vector_ic_local_interstitial_ad_close);

            closeButton.setClickable(true);
            closeButton.setOnClickListener(new AdFragmentClickListener(fragment));

            // The button starts GONE and is revealed by a Handler post on the current thread's
            // looper. With zero delay, that runs after the current message finishes, not inside
            // this call.
            closeButton.setVisibility(View.GONE);
            fragment.container.addView(closeButton);
            new Handler().postDelayed(new RevealCloseButtonRunnable(fragment, closeButton), 0);

        }
        // onAdLoaded is reported whether or not a close button was added.
        if (fragment.listener != null) {
            fragment.listener.onAdLoaded();
        }
    }

    public static void revealCloseButton(MRAdsInterstitialAdFragment fragment, ImageView closeButton) {
        // Alpha is set to 0 before the view becomes visible, so it fades in over 400 ms instead of
        // flashing at full opacity; setCancelable(true) then lets back press close the dialog.
        closeButton.setAlpha(0);
        closeButton.animate().alpha(1).setDuration(400).start();

        closeButton.setVisibility(View.VISIBLE);
        fragment.setCancelable(true);
    }

}
