/*
 * Error callback for the default-source lookup in MangaSourceInterceptor.readNow. It ignores the
 * error and runs the superclass readNow with the captured index and Manga, so reading goes ahead
 * without the warning dialog.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import io.reactivex.functions.Consumer;

final class MangaErrorConsumer2 implements Consumer {
    private final MangaSourceInterceptor owner;
    private final int index;
    private final Manga manga;

    public MangaErrorConsumer2(MangaSourceInterceptor owner, int index, Manga manga) {
        this.owner = owner;
        this.index = index;
        this.manga = manga;
    }

    @Override
    public final void accept(Object obj) {
        this.owner.callSuperReadNow(this.index, this.manga);
    }
}
