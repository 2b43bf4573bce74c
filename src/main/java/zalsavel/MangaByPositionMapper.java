/*
 * flatMap function of toggleFavoriteById that discards the Manga loaded by getMangaById and
 * switches to repository.isMangaLocked(position), whose emissions continue downstream.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import io.reactivex.functions.Function;

final class MangaByPositionMapper implements Function {
    private final MangaPopupMenu.PopupActionHandler handler;
    private final int position;

    public MangaByPositionMapper(MangaPopupMenu.PopupActionHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public final Object apply(Object o) {
        MangaPopupMenu.PopupActionHandler handler = this.handler;
        int position = this.position;
        // The Manga is only cast, never read, so the inner source depends on position alone.
        Manga manga = (Manga) o;
        return handler.repository.isMangaLocked(position);
    }
}
