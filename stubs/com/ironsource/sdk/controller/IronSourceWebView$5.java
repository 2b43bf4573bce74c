// Stand-in for ironSource: no ads or offers are served here; the ad controller never gets ready and every request goes unanswered (no network).
package com.ironsource.sdk.controller;

/** Reports an already loaded interstitial; none is ever loaded, so it does nothing. */
public final class IronSourceWebView$5 implements Runnable {
  public IronSourceWebView$5(IronSourceWebView webView, String demandSourceName) {
  }

  @Override
  public void run() {
  }
}
