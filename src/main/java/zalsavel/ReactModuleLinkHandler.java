package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.ReactModuleActivity;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReactModuleLinkHandler implements LinkHandler {
    /**
     * One logger, shared by all instances, records JSON parse errors from toNestedBundle.
     */
    private static Logger logger = Logger.createLogger().tag("REACT_MODULE").reset();

    @Override
    public final boolean handle(Context context, String urlString, String source, Serializable extra) {
        if (!UrlUtils2.isSameUrlPath(urlString, "rofmr://reactModule"))
            return false;
        context.startActivity(createIntent(context, urlString, extra));
        return true;
    }

    @Override
    public final boolean canHandle(String urlString) {
        return UrlUtils2.isSameUrlPath(urlString, "rofmr://reactModule");
    }

    @Override
    public final Intent createIntent(Context context,
                                     String urlString,
                                     Serializable serializable) {

        // name, title and sender are decoded, but initialProps stays raw here; only its values are
        // decoded, after the split.
        final String name = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(urlString, "name"));
        final String initialProps = UrlUtils2.getQueryParam(urlString, "initialProps");
        // Only embedInNavigation=1 means true; any other value, or none, means false.
        final boolean embedInNavigation = "1".equals(UrlUtils2.getQueryParam(urlString, "embedInNavigation"));
        final String title = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(urlString, "title"));
        final String sender = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(urlString, "sender"));

        final Bundle props = new Bundle();

        // initialProps is a ';'-separated list of alternating keys and values
        if (initialProps != null && initialProps.length() > 0) {
            final String[] params = initialProps.split(";");
            // Keys are not decoded. An odd number of pieces gives the last key an empty value; for
            // example, "a;1;b" gives a="1" and b="".
            for (int i = 0; i < params.length; i += 2) {
                String key = params[i];
                String value = i + 1 < params.length ? UrlUtils2.decodeUrl(params[i + 1]) : "";

                // A bracketed value becomes a string array split on ','. "[x,y]" gives {"x","y"},
                // the elements are not trimmed, and "[]" gives one empty string.
                if (value.trim().startsWith("[") && value.trim().endsWith("]")) {
                    value = value.trim().substring(1, value.trim().length() - 1);
                    props.putStringArray(key, value.split(","));
                } else if (value.trim().contains(":") && value.trim().startsWith("{") && value.trim().endsWith("}")) {
                    Bundle bundle = toNestedBundle(key, value);
                    props.putBundle(key, bundle);
                } else {
                    props.putString(key, value);
                }
            }
        }


        return ReactModuleActivity.createIntent(context, name, embedInNavigation, title, props, sender);
    }

    /**
     * Wraps the value as "{key : value}" and parses it, so the result holds the key at its top
     * level. props therefore stores key mapped to a bundle that again contains key; for example,
     * cfg={k:2} becomes cfg -> {cfg -> {k -> 2}}. A parse failure is logged and leaves an empty
     * bundle.
     */
    private Bundle toNestedBundle(final String key, final String value) {
        final String json = "{" + key + " : " + value + "}";
        Bundle bundle = new Bundle();
        try {
            bundle = toBundle(new JSONObject(json));
        } catch (JSONException e) {
            logger.error(e, "json error");
        }
        return bundle;
    }

    /**
     * Converts the object recursively. Float and Double become doubles; any other Number is read
     * with getInt and stored as an int. Strings, booleans and nested objects keep their kind,
     * arrays become string arrays, and JSON null becomes "". Values of any other type are skipped.
     */
    private Bundle toBundle(final JSONObject jsonObject) throws JSONException {
        Bundle bundle = new Bundle();
        final Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            final Object value = jsonObject.get(key);
            if (value instanceof Float || value instanceof Double) {
                bundle.putDouble(key, jsonObject.getDouble(key));
            } else if (value instanceof Number) {
                bundle.putInt(key, jsonObject.getInt(key));
            } else if (value instanceof String) {
                bundle.putString(key, jsonObject.getString(key));
            } else if (value instanceof JSONObject) {
                bundle.putBundle(key, toBundle(jsonObject.getJSONObject(key)));
            } else if (value instanceof JSONArray) {
                bundle.putStringArray(key, toStringArray(jsonObject.getJSONArray(key)));
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, jsonObject.getBoolean(key));
            } else if (value == JSONObject.NULL) {
                bundle.putString(key, "");

            }
        }
        return bundle;
    }

    /**
     * Each element is read with getString, so the array keeps its order and length.
     */
    private static String[] toStringArray(final JSONArray jsonArray) throws JSONException {
        final String[] arr = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); ++i) {
            arr[i] = jsonArray.getString(i);
        }
        return arr;
    }

}
