package zalsavel;

import org.json.JSONObject;

/**
 * Takes the ad view's events, each by name with its data, to the ad controller. The controller
 * supplies its own dispatcher as a subclass; this base passes nothing on.
 */
public class EventDispatcher {

    public void dispatch(String event, JSONObject data) {
    }
}
