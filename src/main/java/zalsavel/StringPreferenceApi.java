package zalsavel;

public interface StringPreferenceApi {
    Observable2<Boolean> hasKey(final String key);
    /**
     * Takes the key, then a limit, then an offset, in that order.
     */
    Observable2<String> getSubstring(final String key, final int limit, final int offset);
    Observable2<String> getString(final String key);
    Observable2<String> putString(final String key, final String value);
}
