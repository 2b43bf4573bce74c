/*
 * PreferenceStore whose boolean preferences always hold true, whatever name or default is
 * requested.
 */
package zalsavel;

final class TrueFlagProvider extends PreferenceStore {
    TrueFlagProvider() {
    }

    @Override
    public final BackupTypeToken<Boolean> getBooleanPreference(String name, boolean defaultValue) {
        return new ValueHolder<>(true);
    }
}
