/*
 * Click handler for MRNativeAd that opens the ad's app link with its object id through
 * UrlHandlerRegistry.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;

final class MrAdClickListener implements View.OnClickListener {
  private final MRNativeAd owner;

  public MrAdClickListener(MRNativeAd owner) {
    this.owner = owner;
  }

  @Override public final void onClick(View view) {
    Activity activity = owner.getActivity();
    // A null, finishing or destroyed activity is replaced by the fallback context from getContext.
    boolean activityCheck = activity != null && !activity.isFinishing() && !activity.isDestroyed();
    if (activityCheck) {
      UrlHandlerRegistry.handleUrl(activity, owner.adData.appLink, owner.ad.getObjectId(),
          null);
    } else {
      UrlHandlerRegistry.handleUrl(owner.getContext(), owner.adData.appLink,
          owner.ad.getObjectId(), null);
    }
  }
}
