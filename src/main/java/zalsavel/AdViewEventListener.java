package zalsavel;

import org.json.JSONObject;

/**
 * Takes the events and errors of an ad view (AdViewBridge); written from that implementation.
 */
public interface AdViewEventListener {
    void sendEvent(String event, JSONObject data);

    void sendError(String event, String description);
}
