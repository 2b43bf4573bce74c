/*
 * Error handler for the repository write started by toggleFavorite. It ignores the error itself
 * and shows the cannot-save-favorite snackbar only when the handler's context is a BaseActivity;
 * other contexts get no feedback.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

final class FavoriteErrorConsumer implements Consumer {
    private final MangaPopupMenu.PopupActionHandler handler;

    public FavoriteErrorConsumer(MangaPopupMenu.PopupActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        if (handler.context instanceof BaseActivity) {
            ((BaseActivity) handler.context).showCannotSaveFavoriteSnackbar(R.string.toast_cannot_save_favorite_manga);
        }
    }
}
