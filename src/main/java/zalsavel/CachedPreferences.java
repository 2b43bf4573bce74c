/*
 * Keeps typed settings in an Android SharedPreferences file with an in-memory ConcurrentHashMap in
 * front, and prepends one fixed prefix to every key. Each typed put writes the preference with
 * apply and then updates the map, so reads in this process see the new value at once. Each get
 * checks the map first. Otherwise it reads the stored key, falls back to a "default_" + prefixed
 * key, and then to 0, 0L, 0.0F, false or null. putJson fills that fallback slot. Subclasses supply
 * initialize, which runs at the end of construction after every field is set.
 */
package zalsavel;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public abstract class CachedPreferences
    implements KeyValueStore
{

    /**
     * Values are keyed by the already prefixed key. ConcurrentHashMap rejects null values, so the
     * write paths drop an entry rather than store null.
     */
    private final Map<String, Object> cache;
    /**
     * Joined to each key by plain concatenation. For example, prefix "sync_" and key "count" give
     * the stored key "sync_count" and the fallback key "default_sync_count".
     */
    private String keyPrefix;
    /**
     * The serializer shared by putObject and getObject. putObject stores its toJson output as a
     * string preference.
     */
    public Gson gson;
    /**
     * All reads and writes go through the preferences object held here.
     */
    private PrefsStore prefs;

    public CachedPreferences(String prefix, String prefsName)
    {
        gson = (new GsonBuilder()).create();
        keyPrefix = prefix;
        cache = new ConcurrentHashMap<>();
        prefs = new PrefsStore(prefsName);
        // Called last so the subclass hook can already use the cache, prefix and store. It runs
        // before the subclass's own field initializers and constructor body, so fields declared in
        // the subclass still hold their default values at this point.
        initialize();
    }

    public CachedPreferences(String prefsName)
    {
        // With no prefix, keys are stored exactly as the caller passes them.
        this("", prefsName);
    }

    @Override
    public final void putInt(String key, int value)
    {
        String prefixedKey = (new StringBuilder()).append(keyPrefix).append(key).toString();
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putInt(prefixedKey, value);
        editor.apply();
        // The map is updated right after the asynchronous apply, so a read straight after this
        // call is served from the map even before the disk write finishes.
        cache.put(prefixedKey, Integer.valueOf(value));
    }

    @Override
    public final void putLong(String key, long value)
    {
        String prefixedKey = (new StringBuilder()).append(keyPrefix).append(key).toString();
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putLong(prefixedKey, value);
        editor.apply();
        cache.put(prefixedKey, Long.valueOf(value));
    }

    @Override
    public final void putFloat(String key, float value)
    {
        String prefixedKey = (new StringBuilder()).append(keyPrefix).append(key).toString();
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putFloat(prefixedKey, value);
        editor.apply();
        cache.put(prefixedKey, Float.valueOf(value));
    }

    @Override
    public final void putBoolean(String key, boolean value)
    {
        String prefixedKey = (new StringBuilder()).append(keyPrefix).append(key).toString();
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putBoolean(prefixedKey, value);
        editor.apply();
        cache.put(prefixedKey, Boolean.valueOf(value));
    }

    @Override
    public final void putString(String key, String value)
    {
        String prefixedKey = (new StringBuilder()).append(keyPrefix).append(key).toString();
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putString(prefixedKey, value);
        editor.apply();
        // ConcurrentHashMap cannot hold null. A null string therefore drops the cached entry, and
        // later reads go back to the preference file and its default_ fallback.
        if (value != null)
        {
            cache.put(prefixedKey, value);
            return;
        } else
        {
            cache.remove(prefixedKey);
            return;
        }
    }

    @Override
    public final void remove(String key)
    {
        key = (new StringBuilder()).append(keyPrefix).append(key).toString();
        // Only the prefixed key is removed; any default_ value stays. A later get therefore
        // returns that fallback instead of 0, false or null.
        prefs.preferences.edit().remove(key).apply();
        cache.remove(key);
    }

    @Override
    public void putObject(String key, Object value)
    {
        // Null is rejected up front because the cache cannot hold it. A non-null value is stored
        // as Gson JSON text under the prefixed key.
        if (value == null)
        {
            throw new IllegalStateException("Object value must not be null");
        }
        String prefixedKey = (new StringBuilder()).append(keyPrefix).append(key).toString();
        PrefsStore prefsstore = prefs;
        Gson gson1 = gson;
        SharedPreferences.Editor editor = prefsstore.preferences.edit();
        editor.putString(prefixedKey, gson1.toJson(value));
        editor.apply();
        // Locks the same map that getObject locks, so the cache updates of the two methods do not
        // interleave.
        synchronized (cache)
        {
            if (value != null)
            {
                cache.put(prefixedKey, value);
            } else
            {
                cache.remove(prefixedKey);
            }
        }
    }

    // Adds i to the stored int value and writes the sum back
    @Override
    public final void putIntIfAbsent(String key, int value)
    {
        String prefixedKey = (new StringBuilder()).append(keyPrefix).append(key).toString();
        // Pass the unprefixed key, because getInt adds keyPrefix itself and passing prefixedKey would
        // double the prefix.
        int current = getInt(key);
        SharedPreferences.Editor editor = prefs.preferences.edit();
        // The sum includes any cached or default_ value. For example, stored 3 plus value 2 writes
        // 5, and with nothing stored and no default it writes value itself. A sum past
        // Integer.MAX_VALUE wraps to a negative number.
        editor.putInt(prefixedKey, value + current);
        editor.apply();
        cache.put(prefixedKey, Integer.valueOf(value + current));
    }

    @Override
    public final int getInt(String key)
    {
        String prefixedKey = (new StringBuilder()).append(keyPrefix).append(key).toString();
        int value;
        if (cache.containsKey(prefixedKey))
        {
            // The cached value must be an Integer. A key last written by another typed put fails
            // this cast with ClassCastException.
            value = ((Integer)cache.get(prefixedKey)).intValue();
        } else
        {
            PrefsStore prefsstore = prefs;
            PrefsStore prefsstore1 = prefs;
            key = (new StringBuilder("default_")).append(prefixedKey).toString();
            // The default_ key is read first so that its value, or 0 when it is absent, becomes
            // the fallback for the real key. Values read from the file here are not put into the
            // map.
            value = prefsstore1.preferences.getInt(key, 0);
            value = prefsstore.preferences.getInt(prefixedKey, value);
        }
        return value;
    }

    @Override
    public final long getLong(String key)
    {
        String prefixedKey = (new StringBuilder()).append(keyPrefix).append(key).toString();
        long value;
        if (cache.containsKey(prefixedKey))
        {
            value = ((Long)cache.get(prefixedKey)).longValue();
        } else
        {
            // Follows the same two-step fallback as getInt, through the store's getLongSafe, and
            // ends at 0L.
            value = prefs.getLongSafe(prefixedKey, prefs.getLongSafe((new StringBuilder("default_")).append(prefixedKey).toString(), 0L));
        }
        return value;
    }

    @Override
    public final float getFloat(String key)
    {
        String prefixedKey = (new StringBuilder()).append(keyPrefix).append(key).toString();
        float value;
        if (cache.containsKey(prefixedKey))
        {
            value = ((Float)cache.get(prefixedKey)).floatValue();
        } else
        {
            PrefsStore prefsstore = prefs;
            PrefsStore prefsstore1 = prefs;
            key = (new StringBuilder("default_")).append(prefixedKey).toString();
            value = prefsstore1.preferences.getFloat(key, 0.0F);
            value = prefsstore.preferences.getFloat(prefixedKey, value);
        }
        return value;
    }

    @Override
    public final boolean getBoolean(String key)
    {
        String prefixedKey = (new StringBuilder()).append(keyPrefix).append(key).toString();
        boolean value;
        if (cache.containsKey(prefixedKey))
        {
            value = ((Boolean)cache.get(prefixedKey)).booleanValue();
        } else
        {
            PrefsStore prefsstore = prefs;
            PrefsStore prefsstore1 = prefs;
            key = (new StringBuilder("default_")).append(prefixedKey).toString();
            // Ends at false when neither the real key nor the default_ key exists.
            value = prefsstore1.preferences.getBoolean(key, false);
            value = prefsstore.preferences.getBoolean(prefixedKey, value);
        }
        return value;
    }

    @Override
    public final String getString(String key)
    {
        String prefixedKey = (new StringBuilder()).append(keyPrefix).append(key).toString();
        String value;
        if (cache.containsKey(prefixedKey))
        {
            value = (String)cache.get(prefixedKey);
        } else
        {
            PrefsStore prefsstore = prefs;
            String defaultValue = prefs.preferences.getString((new StringBuilder("default_")).append(prefixedKey).toString(), null);
            value = prefsstore.preferences.getString(prefixedKey, defaultValue);
            // A non-null result read from the file is cached, including a default_ value, so later
            // calls skip the file. A null result is not cached, so a later put or putJson still
            // shows through.
            if (value != null)
            {
                cache.put(prefixedKey, value);
                return value;
            }
        }
        return value;
    }

    @Override
    public <T> T getObject(String key, Class<T> type)
    {
        String prefixedKey = (new StringBuilder()).append(keyPrefix).append(key).toString();
        Object value;
        synchronized (cache)
        {
            // A cached object is returned whatever type asks for.
            if (cache.containsKey(prefixedKey))
            {
                value = cache.get(prefixedKey);
            } else
            {
                // The real key wins. The default_ key is read only when the first lookup gives
                // null, and any value found is cached so the JSON is parsed only once.
                value = prefs.getObject(gson, prefixedKey, type, null);
                if (value == null)
                {
                    value = prefs.getObject(gson, (new StringBuilder("default_")).append(prefixedKey).toString(), type, null);
                }
                if (value != null)
                {
                    cache.put(prefixedKey, value);
                }
            }
        }
        // This cast is unchecked, so a cached object of another type surfaces as a
        // ClassCastException where the caller assigns the result.
        return (T) value;
    }

    public void putJson(String key, JSONObject json)
    {
        PrefsStore prefsstore = prefs;
        // Writes only the default_ slot and leaves the cache and the real key alone. getObject or
        // getString therefore see this JSON only while nothing is cached or stored under the real
        // key.
        String defaultKey = (new StringBuilder("default_")).append((new StringBuilder()).append(keyPrefix).append(key).toString()).toString();
        SharedPreferences.Editor editor = prefsstore.preferences.edit();
        editor.putString(defaultKey, json.toString());
        editor.apply();
    }

    /**
     * A subclass hook, run once at the end of each construction.
     */
    protected abstract void initialize();
}
