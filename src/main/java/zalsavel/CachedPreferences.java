package zalsavel;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Write-through cache over a PrefsStore. Every key gets keyPrefix in front, writes go to
 * SharedPreferences and then to the map, and reads fall back to a "default_" entry.
 */
public abstract class CachedPreferences
    implements KeyValueStore
{

    private final Map<String, Object> cache;
    private String keyPrefix;
    public Gson gson;
    private PrefsStore prefs;

    /**
     * initialize() runs last in the constructor, before subclass field initializers have run, so
     * it must not rely on subclass fields.
     */
    public CachedPreferences(String s, String s1)
    {
        gson = (new GsonBuilder()).create();
        keyPrefix = s;
        cache = new ConcurrentHashMap<>();
        prefs = new PrefsStore(s1);
        initialize();
    }

    /**
     * With an empty prefix, keys are stored exactly as passed in.
     */
    public CachedPreferences(String s)
    {
        this("", s);
    }

    @Override
    public final void putInt(String s, int i)
    {
        String s1 = (new StringBuilder()).append(keyPrefix).append(s).toString();
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putInt(s1, i);
        editor.apply();
        cache.put(s1, Integer.valueOf(i));
    }

    @Override
    public final void putLong(String s, long l)
    {
        String s1 = (new StringBuilder()).append(keyPrefix).append(s).toString();
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putLong(s1, l);
        editor.apply();
        cache.put(s1, Long.valueOf(l));
    }

    @Override
    public final void putFloat(String s, float f)
    {
        String s1 = (new StringBuilder()).append(keyPrefix).append(s).toString();
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putFloat(s1, f);
        editor.apply();
        cache.put(s1, Float.valueOf(f));
    }

    @Override
    public final void putBoolean(String s, boolean flag)
    {
        String s1 = (new StringBuilder()).append(keyPrefix).append(s).toString();
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putBoolean(s1, flag);
        editor.apply();
        cache.put(s1, Boolean.valueOf(flag));
    }

    @Override
    public final void putString(String s, String s1)
    {
        String s2 = (new StringBuilder()).append(keyPrefix).append(s).toString();
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putString(s2, s1);
        editor.apply();
        // SharedPreferences treats a null string as removal, so the cache entry is dropped rather
        // than holding null.
        if (s1 != null)
        {
            cache.put(s2, s1);
            return;
        } else
        {
            cache.remove(s2);
            return;
        }
    }

    @Override
    public final void remove(String s)
    {
        s = (new StringBuilder()).append(keyPrefix).append(s).toString();
        prefs.preferences.edit().remove(s).apply();
        cache.remove(s);
    }

    @Override
    public void putObject(String s, Object obj)
    {
        // Null is rejected before anything is written, so prefs and cache never disagree over a
        // null object.
        if (obj == null)
        {
            throw new IllegalStateException("Object value must not be null");
        }
        String s1 = (new StringBuilder()).append(keyPrefix).append(s).toString();
        PrefsStore prefsstore = prefs;
        Gson gson1 = gson;
        SharedPreferences.Editor editor = prefsstore.preferences.edit();
        editor.putString(s1, gson1.toJson(obj));
        editor.apply();
        // Locked on cache so this put cannot interleave with the check-then-load in getObject.
        synchronized (cache)
        {
            if (obj != null)
            {
                // The caller's instance itself is cached, not its JSON, so later changes to that
                // object show up in getObject.
                cache.put(s1, obj);
            } else
            {
                cache.remove(s1);
            }
        }
    }

    // Adds i to the stored int value and writes the sum back
    @Override
    public final void putIntIfAbsent(String s, int i)
    {
        String s1 = (new StringBuilder()).append(keyPrefix).append(s).toString();
        // Pass the unprefixed key, because getInt adds keyPrefix itself and passing s1 would
        // double the prefix.
        int j = getInt(s);
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putInt(s1, i + j);
        editor.apply();
        cache.put(s1, Integer.valueOf(i + j));
    }

    @Override
    public final int getInt(String s)
    {
        String s1 = (new StringBuilder()).append(keyPrefix).append(s).toString();
        int i;
        // A cached value of another type under the same key throws ClassCastException, so each key
        // must keep one type. Misses are not cached here.
        if (cache.containsKey(s1))
        {
            i = ((Integer)cache.get(s1)).intValue();
        } else
        {
            PrefsStore prefsstore = prefs;
            PrefsStore prefsstore1 = prefs;
            // Fallback chain: with prefix "lib_" and key "count", this reads "lib_count", then
            // "default_lib_count", then 0.
            s = (new StringBuilder("default_")).append(s1).toString();
            i = prefsstore1.preferences.getInt(s, 0);
            i = prefsstore.preferences.getInt(s1, i);
        }
        return i;
    }

    @Override
    public final long getLong(String s)
    {
        String s1 = (new StringBuilder()).append(keyPrefix).append(s).toString();
        long l;
        if (cache.containsKey(s1))
        {
            l = ((Long)cache.get(s1)).longValue();
        } else
        {
            // Same chain as getInt, ending at 0L.
            l = prefs.getLongSafe(s1, prefs.getLongSafe((new StringBuilder("default_")).append(s1).toString(), 0L));
        }
        return l;
    }

    @Override
    public final float getFloat(String s)
    {
        String s1 = (new StringBuilder()).append(keyPrefix).append(s).toString();
        float f;
        if (cache.containsKey(s1))
        {
            f = ((Float)cache.get(s1)).floatValue();
        } else
        {
            PrefsStore prefsstore = prefs;
            PrefsStore prefsstore1 = prefs;
            s = (new StringBuilder("default_")).append(s1).toString();
            f = prefsstore1.preferences.getFloat(s, 0.0F);
            f = prefsstore.preferences.getFloat(s1, f);
        }
        return f;
    }

    @Override
    public final boolean getBoolean(String s)
    {
        String s1 = (new StringBuilder()).append(keyPrefix).append(s).toString();
        boolean flag;
        if (cache.containsKey(s1))
        {
            flag = ((Boolean)cache.get(s1)).booleanValue();
        } else
        {
            PrefsStore prefsstore = prefs;
            PrefsStore prefsstore1 = prefs;
            s = (new StringBuilder("default_")).append(s1).toString();
            flag = prefsstore1.preferences.getBoolean(s, false);
            flag = prefsstore.preferences.getBoolean(s1, flag);
        }
        return flag;
    }

    @Override
    public final String getString(String s)
    {
        String s1 = (new StringBuilder()).append(keyPrefix).append(s).toString();
        String s2;
        if (cache.containsKey(s1))
        {
            s2 = (String)cache.get(s1);
        } else
        {
            PrefsStore prefsstore = prefs;
            String s3 = prefs.preferences.getString((new StringBuilder("default_")).append(s1).toString(), null);
            s2 = prefsstore.preferences.getString(s1, s3);
            // Only non-null reads are cached, so a missing key goes back to prefs on every call.
            if (s2 != null)
            {
                cache.put(s1, s2);
                return s2;
            }
        }
        return s2;
    }

    @Override
    public <T> T getObject(String s, Class<T> class1)
    {
        String s1 = (new StringBuilder()).append(keyPrefix).append(s).toString();
        Object obj;
        synchronized (cache)
        {
            // A cached object is returned whatever class1 asks for.
            if (cache.containsKey(s1))
            {
                obj = cache.get(s1);
            } else
            {
                obj = prefs.getObject(gson, s1, class1, null);
                if (obj == null)
                {
                    obj = prefs.getObject(gson, (new StringBuilder("default_")).append(s1).toString(), class1, null);
                }
                if (obj != null)
                {
                    cache.put(s1, obj);
                }
            }
        }
        return (T) obj;
    }

    public void putJson(String s, JSONObject jsonobject)
    {
        PrefsStore prefsstore = prefs;
        // Only the "default_" entry is written and the cache is untouched, so this value is seen
        // only while the primary key is absent and uncached.
        String s2 = (new StringBuilder("default_")).append((new StringBuilder()).append(keyPrefix).append(s).toString()).toString();
        SharedPreferences.Editor editor = prefsstore.preferences.edit();
        editor.putString(s2, jsonobject.toString());
        editor.apply();
    }

    protected abstract void initialize();
}
