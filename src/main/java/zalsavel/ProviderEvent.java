/*
 * Holds one provider event as its name, id and JSON data, all set by the constructor and kept as
 * public fields.
 */
package zalsavel;

import org.json.JSONObject;

public final class ProviderEvent {
    public String eventName;
    public String eventId;
    public JSONObject eventData;

    public ProviderEvent(String eventName, String eventId, JSONObject eventData) {
        this.eventName = eventName;
        this.eventId = eventId;
        this.eventData = eventData;
    }
}
