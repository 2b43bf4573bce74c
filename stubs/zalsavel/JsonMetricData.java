// Stand-in for the network-acceleration SDK's report entry base (its core has no file here): an
// entry that writes itself as JSON.
package zalsavel;

import org.json.JSONObject;

public abstract class JsonMetricData {
    abstract JSONObject toJson();
}
