/*
 * Rx ObservableOnSubscribe that, each time it is subscribed, passes the chapter id and the emitter
 * to the store's emitReadChapterInfo, so the work starts on subscription and not on construction.
 */
package zalsavel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class ReadChapterInfoCallable implements ObservableOnSubscribe {
    private final int chapterId;
    private final DownloadRepositoryImpl store;

    public ReadChapterInfoCallable(DownloadRepositoryImpl store, int chapterId) {
        this.store = store;
        this.chapterId = chapterId;
    }

    @Override
    public final void subscribe(ObservableEmitter subscriber) {
        DownloadRepositoryImpl.emitReadChapterInfo(this.store, this.chapterId, subscriber);
    }
}
