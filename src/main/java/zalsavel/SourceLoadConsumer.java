/*
 * Success callback for the default-source lookup in MangaSourceInterceptor.readNow. It shows the
 * broken-chapter dialog naming the loaded source, with a MangaRunnable that later continues to the
 * superclass readNow.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

final class SourceLoadConsumer implements Consumer {
    private final MangaSourceInterceptor owner;
    private final int index;
    private final Manga manga;

    public SourceLoadConsumer(MangaSourceInterceptor owner, int index, Manga manga) {
        this.owner = owner;
        this.index = index;
        this.manga = manga;
    }

    @Override
    public final void accept(Object obj) {
        MangaSourceInterceptor owner = this.owner;
        int index = this.index;
        Manga manga = this.manga;
        // Requires owner.context to be a BaseActivity; any other context makes this cast throw.
        ForceUsedDialogs.showForceUsedBrokenChapterDialog((BaseActivity) owner.context, ((MangaSource) obj).getSourceName(), new MangaRunnable(owner, index, manga));
    }
}
