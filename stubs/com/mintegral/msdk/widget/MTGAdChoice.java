// Stand-in for Mintegral: no ads are served here; every request ends in no-fill.
package com.mintegral.msdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mintegral.msdk.out.Campaign;

/** An empty AdChoices badge. */
public class MTGAdChoice extends ImageView {
  public MTGAdChoice(Context context) {
    super(context);
  }

  public MTGAdChoice(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setCampaign(Campaign campaign) {
  }
}
