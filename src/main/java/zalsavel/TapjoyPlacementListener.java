/*
 * Receives Tapjoy placement events for one TapjoyOfferAd. Request failures, content shown and
 * content dismissed are forwarded to the ad's listener through runOnUi, each only when a listener
 * is set. Request success, content ready, purchase requests and reward requests are only logged. A
 * dismissal also starts the next content request, so another offer can load before the next show.
 */
package zalsavel;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

final class TapjoyPlacementListener implements TJPlacementListener {
    final TapjoyOfferAd offerAd;

    TapjoyPlacementListener(TapjoyOfferAd offerAd) {
        this.offerAd = offerAd;
    }

    @Override
    public final void onRequestSuccess(TJPlacement placement) {
        // Readiness is not pushed to the listener; callers read it later through isContentReady.
        TapjoyOfferAd.LOG.debug("tapjoy request success");
    }

    @Override
    public final void onRequestFailure(TJPlacement placement, TJError error) {
        // The error text is logged here; the listener is told only which ad failed.
        TapjoyOfferAd.LOG.debug("tapjoy request failure: " + error.message);

        if (offerAd.listener != null) {
            offerAd.runOnUi(new RequestFailedRunnable(this, error));
        }
    }

    @Override
    public final void onContentReady(TJPlacement placement) {
        TapjoyOfferAd.LOG.debug("tapjoy content ready");
    }

    @Override
    public final void onContentShow(TJPlacement placement) {
        TapjoyOfferAd.LOG.debug("tapjoy content show");

        if (offerAd.listener != null) {
            offerAd.runOnUi(new ContentShownRunnable(this));
        }
    }

    @Override
    public final void onContentDismiss(TJPlacement placement) {
        TapjoyOfferAd.LOG.debug("tapjoy content dismiss");

        // Request the next content once the current one has been closed.
        if (offerAd.placement != null) {
            offerAd.placement.requestContent();
        }

        // The listener hears of the dismissal after the next request has already been issued.
        if (offerAd.listener != null) {
            offerAd.runOnUi(new ContentDismissedRunnable(this));
        }
    }

    @Override
    public final void onPurchaseRequest(TJPlacement placement,
                                        TJActionRequest request,
                                        String productId) {
        TapjoyOfferAd.LOG.debug("tapjoy purchase request: " + productId);
    }

    @Override
    public final void onRewardRequest(TJPlacement placement,
                                      TJActionRequest request,
                                      String itemId,
                                      int quantity) {
        // Reward requests are only logged; onRewardGranted is not called from here.
        TapjoyOfferAd.LOG.debug(
            "tapjoy reward request: Placement: " +
            placement.getName() +
            " for: " +
            quantity +
            " " +
            itemId +
            "(s)");
    }
}
