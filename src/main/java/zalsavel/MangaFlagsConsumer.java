package zalsavel;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import com.zalsavel.mangarock.android.repository.impl.MangaRepositoryImpl;

import java.util.List;

/**
 * Holds a manga id, a flag and a list by reference. All are passed unchanged with the emitter to
 * loadMangasByOid.
 */
public final class MangaFlagsConsumer implements FlowableOnSubscribe {
    private final MangaRepositoryImpl mangaRepository;
    private final int mangaId;
    private final boolean flag;
    private final List list;

    public MangaFlagsConsumer(MangaRepositoryImpl mangaRepositoryImpl, int mangaId, boolean flag, List list) {
        this.mangaRepository = mangaRepositoryImpl;
        this.mangaId = mangaId;
        this.flag = flag;
        this.list = list;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        MangaRepositoryImpl.loadMangasByOid(this.mangaRepository, this.mangaId, this.flag, this.list, emitter);
    }
}
