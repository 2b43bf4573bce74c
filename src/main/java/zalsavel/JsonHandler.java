/*
 * Declares an activity check, JSON handling with a flag, and a reset.
 */
package zalsavel;

import org.json.JSONObject;

public interface JsonHandler {
    boolean isActive();

    void handle(JSONObject json, boolean flag);

    void reset();
}
