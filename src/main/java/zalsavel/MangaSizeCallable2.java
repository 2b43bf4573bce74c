package zalsavel;

import io.reactivex.ObservableEmitter;

/**
 * Emits nothing itself; the store pushes any values to the emitter it is given.
 */
final class MangaSizeCallable2 implements EmitterSource {
    private final int id;
    private final DownloadStore store;

    public MangaSizeCallable2(DownloadStore store, int id) {
        this.store = store;
        this.id = id;
    }

    @Override
    public final void subscribe(ObservableEmitter subscriber) {
        this.store.computeMangaSize(this.id, subscriber);
    }
}
