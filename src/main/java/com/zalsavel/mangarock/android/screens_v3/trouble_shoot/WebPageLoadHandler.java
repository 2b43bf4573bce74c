package com.zalsavel.mangarock.android.screens_v3.trouble_shoot;

import android.webkit.WebViewClient;

/**
 * The trouble-shooter's WebView client; the script callbacks it starts reach the activity through it.
 */
public class WebPageLoadHandler extends WebViewClient {

    final public TroubleShooterActivity activity;

    public WebPageLoadHandler(TroubleShooterActivity activity) {
        this.activity = activity;
    }

}
