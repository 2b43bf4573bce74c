/*
 * Finds a host in a JSON "cond" array and, when run, registers that host with CpxProxySelector
 * under the task's id.
 */
package zalsavel;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HostConditionTask implements Serializable, Runnable
{
    public static final String TAG;
    private String host;
    private int id;
    
    static {
        TAG = HostConditionTask.class.getSimpleName();
    }
    
    HostConditionTask(final int id) {
        this.id = id;
    }
    
    @Override
    public void run() {
        // Does nothing unless parsing found a host and the id is non-zero.
        if (this.host != null && this.id != 0) {
            CpxProxySelector.addHostToCpx(this.host, this.id);
        }
    }
    
    // Only the first condition that has a "p_a" entry is examined.
    final boolean parseCondition(final JSONObject jsonObject) {
        boolean found = false;
        try {
            // A missing "cond" array, or a matching entry without "str", ends in the catch and
            // returns false.
            final JSONArray jsonArray = jsonObject.getJSONArray("cond");
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                if (jsonObject2.has("p_a")) {
                    // An empty str or a p_a other than host (any case) still ends the scan; for
                    // example, [{"p_a":"host","str":""}] returns false and sets no host.
                    if (jsonObject2.getString("p_a").equalsIgnoreCase("host") && jsonObject2.getString("str").length() > 0) {
                        this.host = jsonObject2.getString("str");
                        found = true;
                    }
                    return found;
                }
            }
            return found;
        }
        catch (JSONException ex) {
        }
        return found;
    }
}
