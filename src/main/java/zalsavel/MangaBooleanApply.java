/*
 * RxJava function that keeps a repository and a manga id, passes each Boolean it receives with
 * them to MangaRepositoryImpl.removeMangaLocal, and returns that method's result.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;
import io.reactivex.functions.Function;

public final class MangaBooleanApply implements Function {
    private final MangaRepositoryImpl mangaRepository;
    private final int mangaId;

    public MangaBooleanApply(MangaRepositoryImpl mangaRepositoryImpl, int mangaId) {
        this.mangaRepository = mangaRepositoryImpl;
        this.mangaId = mangaId;
    }

    @Override
    public final Object apply(Object obj) {
        return MangaRepositoryImpl.removeMangaLocal(this.mangaRepository, this.mangaId, (Boolean) obj);
    }
}
