/*
 * Interstitial adapter contract: initialise with an activity, token, app and listener, then load,
 * check readiness and show, each step taking a JSON settings object.
 */
package zalsavel;

import android.app.Activity;

import org.json.JSONObject;

public interface InterstitialAdapter {
    void initInterstitial(Activity activity, String token, String app, JSONObject settings, FullScreenListener listener);
    void loadInterstitial(JSONObject settings, FullScreenListener listener);
    boolean isInterstitialReady(JSONObject settings);
    void showInterstitial(JSONObject settings, FullScreenListener listener);
}
