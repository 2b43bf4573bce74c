package zalsavel;

import android.content.SharedPreferences;

/**
 * How a preference value of one type is read from and written to SharedPreferences (written from
 * SharedPrefValue).
 */
final class PreferenceAdapters {
    private PreferenceAdapters() {
    }

    interface SharedPrefAdapter<T> {
        T read(String key, SharedPreferences preferences);

        void write(String key, T value, SharedPreferences.Editor editor);
    }
}
