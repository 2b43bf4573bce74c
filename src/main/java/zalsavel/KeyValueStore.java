/*
 * String-keyed store contract with typed put and get pairs for strings, the numeric primitives,
 * booleans and objects fetched by class, plus remove and putIntIfAbsent.
 */
package zalsavel;

public interface KeyValueStore {
    void putString(String key, String value);

    String getString(String key);

    void putInt(String key, int value);

    int getInt(String key);

    void putLong(String key, long value);

    long getLong(String key);

    void putFloat(String key, float value);

    float getFloat(String key);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key);

    void remove(String key);

    <T> T getObject(String key, Class<T> cls);

    void putObject(String key, Object obj);

    void putIntIfAbsent(String key, int value);
}
