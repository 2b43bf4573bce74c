/*
 * Gathers, through blocking store reads, the values needed before a download dialog and emits them
 * as one ForceUsedState. It runs inside Observable.create from DownloadHelper2.startDownload.
 * PrepareDataConsumer receives the emitted state and PrepareErrorConsumer receives failures. The
 * checks run in a fixed order and stop at the first one that decides, so fields set by later
 * checks keep their defaults. Every path past the disposed check ends in onNext then onComplete,
 * except a missing manga or source, which ends in onError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class DownloadDataSubscriber implements ObservableOnSubscribe {
    private final DownloadHelper2 helper;

    private final int primaryId;

    private final int secondaryId;

    public DownloadDataSubscriber(DownloadHelper2 helper, int primaryId, int secondaryId) {
        this.helper = helper;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // A disposed emitter skips all store reads and emits nothing.
        if (!emitter.isDisposed()) {
            // An exception thrown by any blockingFirst below is caught by Observable.create and
            // delivered to onError, so it reaches PrepareErrorConsumer.
            ForceUsedState state = new ForceUsedState();
            // The first value of setFlag(primaryId, true) becomes position. A 0 ends the flow with
            // only that field set, and PrepareDataConsumer then shows a snackbar instead of the
            // chapter dialog.
            state.position = ((Integer) helper.downloadStore.setFlag(primaryId, true).blockingFirst()).intValue();
            if (state.position == 0) {
                emitter.onNext(state);
                emitter.onComplete();
            } else {
                Manga manga = helper.mangaStore.findManga(primaryId);
                state.manga = manga;
                // A manga without a source is treated the same as a missing manga: the flow fails
                // with an exception instead of emitting.
                if (manga != null && manga.getSource() != null) {
                    boolean premium = Workspace.getInstance().isPremiumVersion()
                            || Workspace.getInstance().isPremiumUser();
                    state.isMigrated = premium;
                    if (premium) {
                        emitter.onNext(state);
                        emitter.onComplete();
                    } else if (state.isForced = (Boolean) helper.downloadSettings.hasWallpaper(primaryId).blockingFirst()) {
                        emitter.onNext(state);
                        emitter.onComplete();
                    } else if (state.isChecked = (Boolean) helper.downloadSettings.deleteWallpaper(primaryId).blockingFirst()) {
                        emitter.onNext(state);
                        emitter.onComplete();
                    } else {
                        // pageIndex is set only on this path. A positive secondaryId, for example
                        // 5, makes isSaved the result of hasWallpaper(5), while 0 or a negative
                        // value falls through to the count reads.
                        state.pageIndex = secondaryId;
                        if (secondaryId > 0) {
                            state.isSaved = (Boolean) helper.downloadSettings.hasWallpaper(secondaryId).blockingFirst();
                            emitter.onNext(state);
                            emitter.onComplete();
                        } else {
                            // price holds the latest version and count is always filled.
                            // chapterCount is loaded only when the latest version is not 0.
                            int latestVersion = state.price =
                                    ((Integer) helper.downloadSettings.getLatestVersion().blockingFirst()).intValue();
                            state.count = ((Integer) helper.downloadSettings.getWallpaperCount().blockingFirst()).intValue();
                            if (latestVersion == 0) {
                                emitter.onNext(state);
                                emitter.onComplete();
                            } else {
                                state.chapterCount =
                                        ((Integer) helper.downloadSettings.countWallpapers().blockingFirst()).intValue();
                                emitter.onNext(state);
                                emitter.onComplete();
                            }
                        }
                    }
                } else {
                    emitter.onError(new Exception("manga = null || source = null"));
                }
            }
        }
    }
}
