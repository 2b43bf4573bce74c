package zalsavel;

import io.reactivex.functions.Function;

/**
 * Maps each key change of a preference to the preference's current value (written from
 * SharedPrefValue).
 */
final class ValueMapper<T> implements Function<Object, T> {
    private final SharedPrefValue<T> preference;

    ValueMapper(SharedPrefValue<T> preference) {
        this.preference = preference;
    }

    @Override
    public final T apply(Object ignored) {
        return this.preference.get();
    }
}
