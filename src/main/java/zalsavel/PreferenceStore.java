/*
 * Lazily created singleton: the first getInstance call builds a TrueFlagProvider, and
 * synchronization makes concurrent first calls share one instance; subclasses supply boolean
 * preferences.
 */
package zalsavel;

abstract class PreferenceStore {
    private static PreferenceStore instance;

    static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new TrueFlagProvider();
        }
        return instance;
    }

    abstract BackupTypeToken<Boolean> getBooleanPreference(String key,
                                                     boolean defaultValue);
}
