/*
 * Write-through cache over PrefUtils storage for typed settings. Each put writes to PrefUtils
 * first and then updates the in-memory map, and each get tries the map before PrefUtils. A miss
 * falls back to the value stored under "default_" plus the key, then to 0, false or null; this is
 * how subclasses supply defaults through initDefaults and the setDefault methods. Keys get
 * keyPrefix added before they reach either store.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

abstract class CachedPrefs implements KeyValueStore {

	public Gson gson;
	/**
	 * ConcurrentHashMap rejects null values, so the string and object paths remove the key instead
	 * of storing null.
	 */
	private final Map<String, Object> cache;
	private String keyPrefix;

	private CachedPrefs(String keyPrefix) {
		this.gson = new GsonBuilder().create();
		this.keyPrefix = keyPrefix;
		this.cache = new ConcurrentHashMap<String, Object>();
		// Runs the subclass override from inside this constructor, before any subclass field
		// initializers, so overrides should rely only on constants and the setDefault methods.
		initDefaults();
	}

	public CachedPrefs() {
		this("");
	}

	@Override
	public void putInt(String key, int value) {
		key = keyPrefix + key;
		PrefUtils.putInt(key, value);
		cache.put(key, value);
	}

	@Override
	public void putLong(String key, long value) {
		key = keyPrefix + key;
		PrefUtils.putLong(key, value);
		cache.put(key, value);
	}

	@Override
	public void putFloat(String key, float value) {
		key = keyPrefix + key;
		PrefUtils.putFloat(key, value);
		cache.put(key, value);
	}

	@Override
	public void putBoolean(String key, boolean value) {
		key = keyPrefix + key;
		PrefUtils.putBoolean(key, value);
		cache.put(key, value);
	}

	@Override
	public void putString(String key, String value) {
		key = keyPrefix + key;
		PrefUtils.putString(key, value);
		if (value != null)
			cache.put(key, value);
		else
			cache.remove(key);
	}

	@Override
	public void remove(String key) {
		key = keyPrefix + key;
		PrefUtils.remove(key);
		cache.remove(key);
	}

	@Override
	public void putObject(String key, Object value) {
		
		// Rejecting null here means a null object never reaches PrefUtils or the cache.
		if(value == null) {
			throw new IllegalStateException("Object value must not be null");
		}
		
		key = keyPrefix + key;
		PrefUtils.putObject(gson, key, value);
		// Locks the same map as getObject, so this write can't land between that method's check,
		// load and store.
		synchronized (cache) {
			if (value != null)
				cache.put(key, value);
			else
				cache.remove(key);
		}
	}

	@Override
	public void putIntIfAbsent(String key, int value) {
		key = keyPrefix + key;
		// Stores the current value from getInt plus the argument; for example 3 and 2 store 5.
		value = getInt(key) + value;
		PrefUtils.putInt(key, value);
		cache.put(key, value);
	}

	@Override
	public int getInt(String key) {
		key = keyPrefix + key;
		// A cached value wins; otherwise PrefUtils is read with the default entry, or 0, as
		// fallback. Numeric reads never fill the cache.
		return cache.containsKey(key) ? (int) (Integer) cache.get(key) : (int) PrefUtils.getInt(key,
				PrefUtils.getInt("default_" + key, 0));
	}

	@Override
	public long getLong(String key) {
		key = keyPrefix + key;
		return cache.containsKey(key) ? (long) (Long) cache.get(key) : (long) PrefUtils.getLong(key,
				PrefUtils.getLong("default_" + key, (long) 0));
	}

	@Override
	public float getFloat(String key) {
		key = keyPrefix + key;
		return cache.containsKey(key) ? (float) (Float) cache.get(key) : (float) PrefUtils.getFloat(key,
				PrefUtils.getFloat("default_" + key, (float) 0));
	}

	@Override
	public boolean getBoolean(String key) {
		key = keyPrefix + key;
		return cache.containsKey(key) ? (boolean) (Boolean) cache.get(key) : (boolean) PrefUtils.getBoolean(key,
				PrefUtils.getBoolean("default_" + key, false));
	}

	@Override
	public String getString(String key) {
		String value = null;

		key = keyPrefix + key;
		if (cache.containsKey(key)) {
			value = (String) cache.get(key);
		} else {
			// Unlike the numeric getters, a non-null string found in storage is cached, so later
			// reads skip PrefUtils.
			value = PrefUtils.getString(key, PrefUtils.getString("default_" + key, null));
			if (value != null)
				cache.put(key, value);
		}
		return value;
	}

	@Override
	public <T> T getObject(String key, Class<T> type) {
		Object value = null;
		key = keyPrefix + key;
		synchronized (cache) {
			if (cache.containsKey(key))
				return (T) cache.get(key);
			value = PrefUtils.getObject(gson, key, type, null);

			if (value == null) {
				value = PrefUtils.getObject(gson, "default_" + key, type, null);
			}
			if (value != null)
				cache.put(key, value);
		}
		return (T) value;
	}
	
	protected abstract void initDefaults();

	/**
	 * Defaults go straight to PrefUtils and bypass the cache, so an already cached key keeps its
	 * cached value.
	 */
	public void setDefaultInt(String key, int value) {
		PrefUtils.putInt("default_" + keyPrefix + key, value);
	}

	public void setDefaultLong(String key, long value) {
		PrefUtils.putLong("default_" + keyPrefix + key, value);
	}

	public void setDefaultFloat(String key, float value) {
		PrefUtils.putFloat("default_" + keyPrefix + key, value);
	}

	public void setDefaultBoolean(String key, boolean value) {
		PrefUtils.putBoolean("default_" + keyPrefix + key, value);
	}

	public void setDefaultString(String key, String value) {
		PrefUtils.putString("default_" + keyPrefix + key, value);
	}
	
}
