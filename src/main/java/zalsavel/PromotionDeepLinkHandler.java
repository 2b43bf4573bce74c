/*
 * Deep-link handler for promotion detail links that opens SubscribePromotionActivity with a
 * transition from the activity behind the given context.
 */
package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.SubscribePromotionActivity;

import java.io.Serializable;

public final class PromotionDeepLinkHandler implements LinkHandler {

    @Override
    public final boolean handle(Context context, String url, String source, Serializable extras) {
        if (UrlUtils2.isSameUrlPath("rofmr://promotionDetail", url)) {
            Activity activity = ScreenUtils.getActivity(context);
            // If the context yields no Activity, nothing is started, yet true is still returned
            // because the path matched.
            if (activity != null) {
                SubscribePromotionActivity.startWithTransition(activity, this.createIntent(context, url, extras));
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean canHandle(String url) {
        return UrlUtils2.isSameUrlPath("rofmr://promotionDetail", url);
    }

    @Override
    public final Intent createIntent(Context context, String url, Serializable extras) {
        // The type query parameter is converted with PromptType.fromValue and sender is passed
        // through as is. The class is MainActivity, and the remaining arguments are fixed at
        // false, 0.0F, 0 and 0.
        String type = UrlUtils2.getQueryParam(url, "type");
        Intent intent = SubscribePromotionActivity.Navigator.createIntent(MainActivity.class, UrlUtils2.getQueryParam(url, "sender"), false, PromotionManager.PromptType.fromValue(type), 0.0F, 0, 0);
        return intent;
    }

}
