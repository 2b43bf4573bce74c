// Stand-in for Mintegral: no ads are served here; every request ends in no-fill.
package com.mintegral.msdk.nativex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mintegral.msdk.out.Campaign;

/** An empty view. */
public class MTGMediaView extends FrameLayout {
  public MTGMediaView(Context context) {
    super(context);
  }

  public MTGMediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setProgressVisibility(boolean visible) {
  }

  public void setSoundIndicatorVisibility(boolean visible) {
  }

  public void setVideoSoundOnOff(boolean on) {
  }

  public void setAllowScreenChange(boolean allow) {
  }

  public void setNativeAd(Campaign campaign) {
  }
}
