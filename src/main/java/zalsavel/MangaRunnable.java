/*
 * Deferred action given to the broken-chapter dialog by SourceLoadConsumer. When run, it calls the
 * superclass readNow through callSuperReadNow with the captured index and Manga.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

final class MangaRunnable implements Runnable {
    private final MangaSourceInterceptor owner;
    private final int index;
    private final Manga manga;

    public MangaRunnable(MangaSourceInterceptor owner, int index, Manga manga) {
        this.owner = owner;
        this.index = index;
        this.manga = manga;
    }

    @Override
    public final void run() {
        this.owner.callSuperReadNow(this.index, this.manga);
    }
}
