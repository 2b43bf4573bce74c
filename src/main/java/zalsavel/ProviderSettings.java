/*
 * Describes one provider instance: identifying strings, three JSON settings objects plus a private
 * config, rank, order and priority numbers, and an enabled flag. It can be built from another
 * instance, from an id alone, or from explicit parts.
 */
package zalsavel;

import org.json.JSONObject;

public class ProviderSettings {
    public String instanceId;
    public String key;
    public String appKey;
    public String label;
    public String networkName;

    public JSONObject instanceSettings;
    public JSONObject placementSettings;
    public JSONObject networkSettings;
    private JSONObject config;

    public int rank;
    public int order;
    public int priority;

    public boolean enabled;

    /**
     * Copies references, so the JSON objects are shared with original. key is taken from
     * original.instanceId, and appKey, label and enabled keep their defaults of null, null and
     * false.
     */
    public ProviderSettings(ProviderSettings original) {
        this.instanceId = original.instanceId;
        this.key = original.instanceId;
        this.networkName = original.networkName;
        this.instanceSettings = original.instanceSettings;
        this.placementSettings = original.placementSettings;
        this.networkSettings = original.networkSettings;
        this.config = original.config;
        this.priority = original.priority;
        this.rank = original.rank;
        this.order = original.order;
    }

    /**
     * Builds a blank entry: key and networkName both equal the id, all four JSON objects start
     * empty, rank, order and priority are -1, and enabled is false.
     */
    public ProviderSettings(String instanceId) {
        this.instanceId = instanceId;
        this.key = instanceId;
        this.networkName = instanceId;
        this.instanceSettings = new JSONObject();
        this.placementSettings = new JSONObject();
        this.networkSettings = new JSONObject();
        this.config = new JSONObject();
        this.priority = -1;
        this.rank = -1;
        this.order = -1;
    }

    /**
     * Uses key as both instanceId and key and keeps the given JSON objects by reference; the
     * numbers start at -1 and enabled at false.
     */
    public ProviderSettings(String key, String networkName, JSONObject config, JSONObject instanceSettings, JSONObject placementSettings, JSONObject networkSettings) {
        this.instanceId = key;
        this.key = key;
        this.networkName = networkName;
        this.instanceSettings = instanceSettings;
        this.placementSettings = placementSettings;
        this.networkSettings = networkSettings;
        this.config = config;
        this.priority = -1;
        this.rank = -1;
        this.order = -1;
    }
}
