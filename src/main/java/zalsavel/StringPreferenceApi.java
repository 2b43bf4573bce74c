/*
 * String values keyed by name, with each operation returning an Observable.
 */
package zalsavel;

import io.reactivex.Observable;

public interface StringPreferenceApi {
    Observable<Boolean> hasKey(final String key);
    /**
     * limit comes before offset.
     */
    Observable<String> getSubstring(final String key, final int limit, final int offset);
    Observable<String> getString(final String key);
    Observable<String> putString(final String key, final String value);
}
