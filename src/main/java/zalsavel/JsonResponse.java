/*
 * Holds an integer response code alongside its parsed JSON object body.
 */
package zalsavel;

import org.json.JSONObject;

public final class JsonResponse {
    public int code;
    public JSONObject json;
}
