package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;
import io.reactivex.ObservableEmitter;

/**
 * Each accept passes that subscriber's emitter and the captured id to toggleFavoriteAsync, so
 * every subscription starts its own call.
 */
public final class MangaRepositoryListener implements EmitterSource {
    private final MangaRepositoryImpl repository;
    private final int id;

    public MangaRepositoryListener(MangaRepositoryImpl repository, int id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final void accept(ObservableEmitter emitter) {
        MangaRepositoryImpl.toggleFavoriteAsync(this.repository, this.id, emitter);
    }
}
