/*
 * Serves as the subscribe body of an RxJava Observable: on each subscription it calls
 * MangaRepositoryImpl.setFavoriteAsync with a fixed id and boolean and that subscriber's emitter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class MangaVisibilityListener implements ObservableOnSubscribe {
    private final MangaRepositoryImpl repository;
    private final int id;
    private final boolean visible;

    public MangaVisibilityListener(MangaRepositoryImpl repository, int id, boolean visible) {
        this.repository = repository;
        this.id = id;
        this.visible = visible;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // The emitter is handed over, so signalling items, completion or errors is left to
        // setFavoriteAsync.
        MangaRepositoryImpl.setFavoriteAsync(repository, id, visible, emitter);
    }
}
