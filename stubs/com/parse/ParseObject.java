// Stand-in for the Parse SDK (com.parse.ParseObject): a local object's fields; saving or fetching needs the
// Parse server, which is not reachable here, so those calls fail.
package com.parse;

import org.json.JSONArray;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ParseObject {
    private final Map<String, Object> fields = new HashMap<>();

    ParseObject() {
    }

    public String getObjectId() {
        return null;
    }

    public Date getUpdatedAt() {
        return null;
    }

    public synchronized boolean has(String key) {
        return fields.containsKey(key);
    }

    public synchronized Object get(String key) {
        return fields.get(key);
    }

    public String getString(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : null;
    }

    public boolean getBoolean(String key) {
        Object value = get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public int getInt(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public long getLong(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public JSONArray getJSONArray(String key) {
        Object value = get(key);
        return value instanceof JSONArray ? (JSONArray) value : null;
    }

    public ParseFile getParseFile(String key) {
        Object value = get(key);
        return value instanceof ParseFile ? (ParseFile) value : null;
    }

    public synchronized void put(String key, Object value) {
        fields.put(key, value);
    }

    public void save() throws ParseException {
        throw ParseException.noServer();
    }

    public <T extends ParseObject> T fetch() throws ParseException {
        throw ParseException.noServer();
    }

    /** Fails quietly, as a background fetch without a callback does. */
    public void fetchInBackground() {
    }
}
