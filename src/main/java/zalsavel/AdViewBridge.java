/*
 * Forwards ad view events and errors to an EventDispatcher. Nothing is dispatched when no listener
 * is set or the event name is null or empty; errors are wrapped in a one-key JSON payload first.
 */
package zalsavel;

import android.text.TextUtils;

import com.ironsource.sdk.ISNAdView.ISNAdView;

import org.json.JSONException;
import org.json.JSONObject;

public class AdViewBridge implements AdViewEventListener {
    private static final String TAG = AdViewBridge.class.getSimpleName();

    public EventDispatcher listener;
    public ISNAdView adView;

    @Override
    public final void sendEvent(String event, JSONObject data) {

        if (null != listener && !TextUtils.isEmpty(event)) {
            listener.dispatch(event, data);
        }
    }

    @Override
    public final void sendError(String event, final String description) {
        // Builds the payload {"errMsg": description} in an anonymous subclass's initializer, which
        // must catch the JSONException that put declares.
        JSONObject errorPayload = new JSONObject() {
            {
                try {
                    put("errMsg", description);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The payload is built before this check, so it is created even when it is then dropped.
        if (null != listener && !TextUtils.isEmpty(event)) {
            listener.dispatch(event, errorPayload);
        }
    }
}
