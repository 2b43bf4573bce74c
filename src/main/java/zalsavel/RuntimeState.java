/*
 * Global mutable holders: a config reference that starts null and a shared metadata JSON object.
 */
package zalsavel;

import org.json.JSONObject;

public final class RuntimeState {
    public static Config config = null;
    public static JSONObject metadata = new JSONObject();

    public abstract static class Config {
    }
}
