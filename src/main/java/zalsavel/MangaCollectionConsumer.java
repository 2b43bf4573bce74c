package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.Collection;

public final class MangaCollectionConsumer implements cby {
    private final MangaRepositoryImpl mangaRepository;
    /**
     * The collection is held by reference, not copied, so changes made before ॱ runs reach
     * getMangasByIdLocal.
     */
    private final Collection collection;

    public MangaCollectionConsumer(MangaRepositoryImpl mangaRepositoryImpl, Collection collection) {
        this.mangaRepository = mangaRepositoryImpl;
        this.collection = collection;
    }

    @Override
    public final void ॱ(cbA emitter) {
        MangaRepositoryImpl.getMangasByIdLocal(this.mangaRepository, this.collection, emitter);
    }
}
