package zalsavel;

import io.reactivex.ObservableEmitter;

/**
 * Emits nothing itself; the store pushes the read-chapter info to the emitter it is given.
 */
final class ReadChapterInfoCallable implements EmitterSource {
    private final int chapterId;
    private final DownloadStore store;

    public ReadChapterInfoCallable(DownloadStore store, int chapterId) {
        this.store = store;
        this.chapterId = chapterId;
    }

    @Override
    public final void subscribe(ObservableEmitter subscriber) {
        this.store.getReadChapterInfo(this.chapterId, subscriber);
    }
}
