/*
 * Contract for objects that can be copied, validated, loaded from a JSONObject and given a map of
 * nested objects keyed by string.
 */
package zalsavel;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface NestedMetaObject {
    List<String> getNestedOid();

    NestedMetaObject copy();

    NestedMetaObject fromJson(JSONObject jsonObject) throws Exception;

    long getUpdatedAt();

    boolean isValid();

    void setNestedMetaObject(Map<String, NestedMetaObject> map);
}
