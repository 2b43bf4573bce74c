package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Each subscribe passes that subscriber's emitter and the captured id to toggleFavoriteAsync, so
 * every subscription starts its own call.
 */
public final class MangaRepositoryListener implements ObservableOnSubscribe {
    private final MangaRepositoryImpl repository;
    private final int id;

    public MangaRepositoryListener(MangaRepositoryImpl repository, int id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        MangaRepositoryImpl.toggleFavoriteAsync(this.repository, this.id, emitter);
    }
}
