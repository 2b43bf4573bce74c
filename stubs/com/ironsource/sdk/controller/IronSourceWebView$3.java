// Stand-in for ironSource: no ads or offers are served here; the ad controller never gets ready and every request goes unanswered (no network).
package com.ironsource.sdk.controller;

import zalsavel.EventDispatcher;

/** Dispatcher of the controller's events. The controller never runs, so it has none to send. */
public final class IronSourceWebView$3 extends EventDispatcher {
  public IronSourceWebView$3(IronSourceWebView webView) {
  }
}
