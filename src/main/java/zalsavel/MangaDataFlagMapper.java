/*
 * A mapper that passes each emitted Boolean to the static toggleFavoriteCall, together with the
 * MangaDatabase and String key bound at construction, and emits that result.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import io.reactivex.functions.Function;

// Maps the incoming Boolean through NativeMangaDataManagerBridge with the bound database and key
public final class MangaDataFlagMapper implements Function {
    private final MangaDatabase store;
    private final String key;

    public MangaDataFlagMapper(MangaDatabase store, String key) {
        this.store = store;
        this.key = key;
    }

    /**
     * Declares Exception, so anything toggleFavoriteCall throws reaches the stream's error path
     * instead of escaping.
     */
    @Override
    public final Object apply(Object throwable) throws Exception {
        return NativeMangaDataManagerBridge.toggleFavoriteCall(this.store, this.key, (Boolean) throwable);
    }
}
