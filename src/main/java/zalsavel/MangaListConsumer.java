/*
 * ObservableOnSubscribe that passes the repository, a captured List and each subscriber's emitter
 * to MangaRepositoryImpl.removeFavoritesAsync, so every subscription starts its own call, and that
 * method drives what the emitter receives.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.List;

public final class MangaListConsumer implements ObservableOnSubscribe {
    private final MangaRepositoryImpl mangaRepository;
    private final List list;

    public MangaListConsumer(MangaRepositoryImpl mangaRepositoryImpl, List list) {
        this.mangaRepository = mangaRepositoryImpl;
        this.list = list;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        MangaRepositoryImpl.removeFavoritesAsync(this.mangaRepository, this.list, emitter);
    }
}
