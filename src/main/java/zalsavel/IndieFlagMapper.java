/*
 * A mapper that passes each emitted Boolean to the static updateFavoriteState, together with the
 * MangaDatabase and int index bound at construction, and emits that result.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeIndieBridge;
import io.reactivex.functions.Function;

// Maps the incoming Boolean through NativeIndieBridge with the bound database and index
public final class IndieFlagMapper implements Function {
    private final MangaDatabase store;
    private final int mangaIndex;

    public IndieFlagMapper(MangaDatabase store, int mangaIndex) {
        this.store = store;
        this.mangaIndex = mangaIndex;
    }

    @Override
    public final Object apply(Object throwable) {
        // An item that is not a Boolean fails the cast with ClassCastException.
        return NativeIndieBridge.updateFavoriteState(this.store, this.mangaIndex, (Boolean) throwable);
    }
}
