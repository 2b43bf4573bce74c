/*
 * Handles the result of Tapjoy.connect for one TapjoyOfferAd. On success it sets the Tapjoy user
 * ID, builds the placement from the activity's placement string, starts the first content request,
 * and then notifies the callback through runOnUi. On failure it only logs and reports an error to
 * the callback.
 */
package zalsavel;

import android.app.Activity;

import com.zalsavel.mangarock.android.app.R;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

final class TapjoyConnectListener implements TJConnectListener {
    final TapjoyOfferAd offerAd;

    TapjoyConnectListener(TapjoyOfferAd offerAd) {
        this.offerAd = offerAd;
    }

    @Override
    public final void onConnectSuccess() {
        TapjoyOfferAd.LOG.debug("Tapjoy onTapjoyConnectSuccess");

        String userId = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserId();
        boolean isUserIdInvalid = userId == null || "".equals(userId);
        // A null or empty user ID is skipped, so an empty ID is never sent to Tapjoy.
        if (!isUserIdInvalid) {
            Tapjoy.setUserID(userId);
        }

        // activityRef may be unset or cleared, or its activity may be finishing; in those cases no
        // placement is built here, and show() then reports a failure if none exists.
        if (offerAd.activityRef != null &&
            offerAd.activityRef.get() != null &&
            !offerAd.activityRef.get().isFinishing()) {

            Activity activity = offerAd.activityRef.get();
            offerAd.placement = new TJPlacement(activity,
                                                activity.getString(R.string.tapjoy_offer_placement),
                                                offerAd.placementListener);

            offerAd.placement.requestContent();
        }

        // The callback is told of success even when no placement could be built above.
        if (offerAd.callback != null) {
            offerAd.runOnUi(new ConnectSuccessRunnable(this));
        }
    }

    @Override
    public final void onConnectFailure() {
        TapjoyOfferAd.LOG.wtf("Tapjoy connect call failed.");
        if (offerAd.callback != null) {
            offerAd.runOnUi(new ConnectFailedRunnable(this));
        }
    }
}
