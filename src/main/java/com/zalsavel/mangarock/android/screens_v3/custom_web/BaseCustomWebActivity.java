package com.zalsavel.mangarock.android.screens_v3.custom_web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.List;

import zalsavel.JavascriptResultLogger;
import zalsavel.Logger;
import zalsavel.ThemeStyles;
import zalsavel.UrlHandlerRegistry;

public abstract class BaseCustomWebActivity extends BaseActivity {

    /**
     * Shared by every subclass through getLogger; the WebView callbacks log each navigation at
     * warn level.
     */
    private static final Logger LOG = Logger.createLogger().tag("CustomWebActivityLog").reset();

    public static Logger getLogger() {
        return LOG;
    }

    /**
     * The layout must hold the toolbar, progress and web_view ids that ButterKnife.bind requires.
     */
    protected abstract int getLayoutResId();

    @Bind(com.zalsavel.mangarock.android.R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.progress)
    ProgressBar mProgressBar;
    @Bind(R.id.web_view)
    WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that it applies to the inflated layout.
        setTheme(ThemeStyles.getThemeRes(true));
        setContentView(getLayoutResId());
        // Must run after setContentView, because it looks the views up in the inflated layout;
        // every later line uses these fields.
        ButterKnife.bind(this);

        // Setting the toolbar as the action bar is what lets onReceivedTitle call
        // getSupportActionBar().
        setSupportActionBar(mToolbar);

        // Navigation icon taken from the MRIcons theme attributes
        TypedArray icons = obtainStyledAttributes(R.styleable.MRIcons);
        Drawable navigationIcon = icons.getDrawable(8);
        // The TypedArray is recycled as soon as the drawable is read, as the platform requires.
        icons.recycle();
        mToolbar.setNavigationIcon(navigationIcon);

        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        // A null user agent keeps the WebView default.
        if (getUserAgent() != null) {
            mWebView.getSettings().setUserAgentString(getUserAgent());
        }

        // Allow mixed HTTP and HTTPS content in compatibility mode on API 21 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the bar is shown; at 100 it is hidden and the navigation icon is set
                // again from the same attribute index used in onCreate. Example: 40 shows the bar
                // at 40, while 100 sets it full and then hides it.
                if (newProgress < 100) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    Toolbar toolbar = mToolbar;
                    TypedArray icons = obtainStyledAttributes(R.styleable.MRIcons);
                    Drawable navigationIcon = icons.getDrawable(8);
                    icons.recycle();
                    toolbar.setNavigationIcon(navigationIcon);
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                getSupportActionBar().setTitle(title);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @SuppressWarnings({"deprecation", "RedundantSuppression"})
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When handleUrl takes the URL, returning true keeps the WebView from loading it.
                getLogger().warn("shouldOverrideUrlLoading deprecated " + url);
                return handleUrl(url) || super.shouldOverrideUrlLoading(view, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                getLogger().warn("shouldOverrideUrlLoading " + request);
                // The request form checks for a non-null URL before calling handleUrl; otherwise
                // the default decision applies.
                return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                        request != null && request.getUrl() != null && handleUrl(request.getUrl().toString())) ||
                        super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                getLogger().warn("onPageStarted:" + url);
                // The URL is checked again when a page starts; if handleUrl takes it, the default
                // callback is skipped.
                if (!handleUrl(url)) {
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page, including pages reached by links or back
                // navigation. A null or empty list runs nothing, and null entries are skipped.
                // Results go only to JavascriptResultLogger.
                List<String> scripts = getInjectedScripts();
                if (scripts != null && scripts.size() != 0) {
                    for (String script : scripts) {
                        if (script != null) {
                            mWebView.evaluateJavascript(script, JavascriptResultLogger.INSTANCE);
                        }
                    }
                }
            }
        });
        // Loaded last, after both clients are set, so the first page already goes through them.
        mWebView.loadUrl(getUrl());
    }

    protected boolean handleUrl(String url) {
        if (url != null && !isFinishing() && url.startsWith("rofmr://")) {
            UrlHandlerRegistry.handleUrl(BaseCustomWebActivity.this, url, null);
            if (isFinishUrl(url)) {
                finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // When allowsBackNavigation is false, back always leaves the screen, even if the page has
        // history.
        if (allowsBackNavigation() && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * May return null; onPageFinished treats null as no scripts.
     */
    protected abstract List<String> getInjectedScripts();

    protected abstract String getUserAgent();

    protected abstract boolean allowsBackNavigation();

    protected abstract String getUrl();

    protected abstract boolean isFinishUrl(String url);
}
