/*
 * Rx ObservableOnSubscribe that, on each subscription, hands the manga id and the emitter to the
 * store's emitMangaDiskSize, which then drives the emitter.
 */
package zalsavel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class MangaSizeCallable2 implements ObservableOnSubscribe {
    private final int id;
    private final DownloadRepositoryImpl store;

    public MangaSizeCallable2(DownloadRepositoryImpl store, int id) {
        this.store = store;
        this.id = id;
    }

    @Override
    public final void subscribe(ObservableEmitter subscriber) {
        DownloadRepositoryImpl.emitMangaDiskSize(this.store, this.id, subscriber);
    }
}
