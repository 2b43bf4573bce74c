/*
 * Starts an ad-network provider inside the earn-more-rocks screen for its ad-action deep link,
 * without opening a new screen. createIntent does this work as a side effect and returns null.
 * handle calls it for matching links and returns true.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.lib.json.rock_transaction.NetworkType;
import com.zalsavel.mangarock.android.screens_v3.react_activity.earnmorerock.EarnMoreRockReactActivity;

import java.io.Serializable;

public final class EarnMoreRocksAdsActionHandler implements LinkHandler {
    @Override
    public final boolean canHandle(String deepLink) {
        return UrlUtils2.isSameUrlPath(deepLink, "rofmr://earnMoreRocksAdsAction");
    }

    @Override
    public final Intent createIntent(Context context, String deepLink, Serializable extra) {
        Intent intent = null;
        String actionType = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(deepLink, "actionType"));

        // A provider is started only when the context is the earn-more-rocks screen itself; from
        // any other context the link does nothing but still counts as handled.
        if (context instanceof EarnMoreRockReactActivity) {
            EarnMoreRockReactActivity activity = (EarnMoreRockReactActivity) context;
            // The decoded actionType picks the network: "tapjoy" and "ironsource" each look up
            // their provider in the screen's providers map by the network type's value, and any
            // other value is ignored. A null actionType reaching this switch throws
            // NullPointerException.
            switch (actionType) {
                case "tapjoy": {
                    NetworkType networkType = NetworkType.TAPJOY;
                    activity.startProvider(activity.providers.get(networkType.value));
                }
                break;

                case "ironsource": {
                    NetworkType networkType = NetworkType.IRONSOURCE;
                    activity.startProvider(activity.providers.get(networkType.value));
                }
                break;

                default:
                    break;
            }
        }

        return intent;
    }

    @Override
    public final boolean handle(
            Context context,
            String deepLink,
            String origin,
            Serializable extra
    ) {
        boolean success = false;

        if (canHandle(deepLink)) {
            // The returned null is discarded, because the call is made only for its side effect.
            createIntent(context, deepLink, extra);
            success = true;
        }
        return success;
    }
}
