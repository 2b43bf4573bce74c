/*
 * Callable that looks up the manga for a fixed id through the manager's mangaRepository when
 * called, the deferred form of loadManga.
 */
package zalsavel;

import java.util.concurrent.Callable;

public final class MangaLookupCallable2 implements Callable {

    public MangaLookupCallable2(final MangaAvailabilityDialogs manager, final int mangaId) {
        this.manager = manager;
        this.mangaId = mangaId;
    }

    @Override
    public Object call() {
        return manager.mangaRepository.findManga(mangaId);
    }

    private final MangaAvailabilityDialogs manager;
    private final int mangaId;

}
