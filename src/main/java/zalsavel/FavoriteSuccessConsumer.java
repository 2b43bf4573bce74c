/*
 * Success handler for toggleFavorite. For BaseActivity contexts it turns the Boolean from the
 * repository write into a HUD icon and message. It then logs a bookmark analytics event with the
 * manga's source id, its id and the parent menu's analytics fields.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

/**
 * Success path of toggleFavorite; added is the flag that was written. Light icons are used unless the
 * theme config is 1. Analytics are logged for any context type.
 */
final class FavoriteSuccessConsumer implements Consumer {
    private final MangaPopupMenu.PopupActionHandler handler;
    private final Manga manga;

    public FavoriteSuccessConsumer(MangaPopupMenu.PopupActionHandler handler, Manga manga) {
        this.handler = handler;
        this.manga = manga;
    }

    @Override
    public final void accept(Object o) {
        Boolean added = (Boolean) o;

        // The two-argument showProgressDialog is used here, unlike the three-argument call in
        // ToggleResultConsumer.
        if (handler.context instanceof BaseActivity) {
            int drawableId = added
                    ? R.drawable.vector_ic_hud_favorite_added_dark : R.drawable.vector_ic_hud_favorite_removed_dark;
            int stringId = added
                    ? R.string.hud_added_to_favorites : R.string.hud_removed_to_favorites;

            if (!(PrefUtils.getInt("app-theme-config-value", 0) == 1)) {
                drawableId = added
                        ? R.drawable.vector_ic_hud_favorite_added_light : R.drawable.vector_ic_hud_favorite_removed_light;
            }

            ((BaseActivity) handler.context).showProgressDialog(drawableId, stringId);
        }

        // Unlike ToggleResultConsumer, nothing is published to RxSubjects here; the fourth
        // argument is always false.
        AnalyticsLogger.logMangaBookmark(manga.getSource().getId(), manga.getId(), added, false, handler.parent.analyticsId, handler.parent.source, handler.parent.analyticsName);
    }
}
