/*
 * Offerwall adapter contract: initialise with an activity, token, app and JSON config, show a
 * named placement, and register the internal listener.
 */
package zalsavel;

import android.app.Activity;

import org.json.JSONObject;

public interface OfferwallAdapter {
    void initOfferwall(Activity activity, String token, String app, JSONObject config);
    void showOfferwall(String placement, JSONObject config);
    void setInternalOfferwallListener(InternalOfferwallListener listener);
}
