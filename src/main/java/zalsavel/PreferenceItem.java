/*
 * Defines a typed preference entry holding an id, a key and a default value, with factory methods
 * for boolean, int, long, float and string types. Every constructed item registers itself with
 * PreferenceRegistry, and the string factories with save or load also register the item for those
 * roles. Subclasses supply writing to an Editor and reading from SharedPreferences or a
 * JSONObject.
 */
package zalsavel;

import android.content.SharedPreferences;

import android.support.annotation.Keep;
import org.json.JSONObject;

/**
 * <p>
 * The base class to represent an item in the app's shared preference.
 */
@Keep
public abstract class PreferenceItem<T> {
    private final String key;
    private final T defaultValue;
    private final int id;

    PreferenceItem(int id, String key, T defaultValue) {
        this.id = id;
        this.key = key;
        this.defaultValue = defaultValue;
        // Registration runs in the base constructor, so every item made by any factory is
        // registered without further calls.
        PreferenceRegistry.getInstance().register(this);
    }

    /**
     * Write value to SharedPreferences Editor
     * Note: Editor must be called apply() or commit() to do updates.
     */
    public abstract void writeValue(SharedPreferences.Editor editor, T value);

    /**
     * Read value from file
     */
    protected abstract T readFromPreferences(SharedPreferences preferences);

    /**
     * Read value from Json object
     */
    protected abstract T readFromJson(JSONObject jsonObject);

    public final String getKey() {
        return key;
    }

    public final T getDefaultValue() {
        return defaultValue;
    }

    public static PreferenceItem<Boolean> booleanItem(int id, String key, Boolean defaultValue) {
        return new PreferenceBooleanItem(id, key, defaultValue);
    }

    /**
     * The int, long and float factories take primitives, so their defaults are boxed and never
     * null, unlike the Boolean and String defaults.
     */
    public static PreferenceItem<Integer> intItem(int id, String key, int defaultValue) {
        return new IntPreference(id, key, defaultValue);
    }

    public static PreferenceItem<Long> longItem(int id, String key, long defaultValue) {
        return new LongPreference(id, key, defaultValue);
    }

    public static PreferenceItem<Float> floatItem(int id, String key, float defaultValue) {
        return new FloatPreference(id, key, defaultValue);
    }

    public static PreferenceItem<String> stringItem(int id, String key, String defaultValue) {
        return new StringPreference(id, key, defaultValue);
    }

    public static PreferenceItem<String> stringItemWithSave(int id, String key) {
        // The default is null, so getDefaultValue returns null for this item. The item ends up
        // registered twice: once in the constructor and once here for saving.
        PreferenceItem<String> manager = stringItem(id, key, null);
        PreferenceRegistry.getInstance().registerSave(manager);
        return manager;
    }

    public static PreferenceItem<String> stringItemWithLoad(int id, String key) {
        // Same as the save variant, except that the second registration is for loading.
        PreferenceItem<String> manager = stringItem(id, key, null);
        PreferenceRegistry.getInstance().registerLoad(manager);
        return manager;
    }


    public final int getId() {
        return id;
    }
}
