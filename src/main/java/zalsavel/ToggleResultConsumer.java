/*
 * Success handler of toggleFavoriteById. For BaseActivity contexts it shows a favorite HUD chosen
 * from the Boolean result and the theme config, then writes to RxSubjects' int-value subject
 * whatever the context.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

/**
 * Result of toggleFavoriteById. It shows the HUD with true as the extra argument and publishes the
 * id with the result. Analytics were already logged by FavoriteToggleMapper.
 */
final class ToggleResultConsumer implements Consumer {
    private final MangaPopupMenu.PopupActionHandler handler;
    private final int position;

    public ToggleResultConsumer(MangaPopupMenu.PopupActionHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public final void accept(Object result) {
        Boolean added = (Boolean) result;
        if (handler.context instanceof BaseActivity) {
            int drawableId = added
                    ? R.drawable.vector_ic_hud_favorite_added_dark : R.drawable.vector_ic_hud_favorite_removed_dark;
            int stringId = added
                    ? R.string.hud_added_to_favorites : R.string.hud_removed_to_favorites;

            // Dark icons stay only when the theme config is 1; any other value, including the
            // default 0, switches to light.
            if (!(PrefUtils.getInt("app-theme-config-value", 0) == 1)) {
                drawableId = added
                        ? R.drawable.vector_ic_hud_favorite_added_light : R.drawable.vector_ic_hud_favorite_removed_light;
            }

            ((BaseActivity) handler.context).showProgressDialog(drawableId, stringId, true);
        }

        // On failure, onToggleFavoriteError publishes a null value for the same id instead.
        RxSubjects.INSTANCE.getIntValueSubject().onNext(new TaggedBoolean(position, added));
    }
}
