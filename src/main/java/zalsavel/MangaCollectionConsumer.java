/*
 * ObservableOnSubscribe that passes the repository, a captured collection and the subscriber's
 * emitter to MangaRepositoryImpl.addFavoritesAsync. Every subscription starts its own call, and
 * that method decides what the emitter receives and when the stream ends.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.Collection;

public final class MangaCollectionConsumer implements ObservableOnSubscribe {
    private final MangaRepositoryImpl mangaRepository;
    private final Collection collection;

    public MangaCollectionConsumer(MangaRepositoryImpl mangaRepositoryImpl, Collection collection) {
        this.mangaRepository = mangaRepositoryImpl;
        this.collection = collection;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        MangaRepositoryImpl.addFavoritesAsync(this.mangaRepository, this.collection, emitter);
    }
}
