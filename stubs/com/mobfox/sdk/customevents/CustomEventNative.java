// Stand-in for MobFox: no ads are served here; every request ends in no-fill.
package com.mobfox.sdk.customevents;

import android.view.View;

/** The network adapter behind a native ad; none is ever used. */
public class CustomEventNative {
  public void registerViewForInteraction(View view) {
  }
}
