// Stand-in for Facebook Audience Network: no ads are served here; every request ends in no-fill.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

/** An empty icon view; a kind of MediaView. */
public class AdIconView extends MediaView {
  public AdIconView(Context context) {
    super(context);
  }

  public AdIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
