/*
 * Handles a successful favorite toggle, where true means the manga was added and false means it
 * was removed. It publishes the new state for the manga id and shows a themed HUD when the row's
 * context is a BaseActivity. It then logs the bookmark event.
 */
package zalsavel;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

final class FavoriteToggleConsumer implements Consumer {
    private final TargetedSeriesAdapter.TargetedViewHolder holder;
    private final TargetedManga manga;
    private final String source;

    public FavoriteToggleConsumer(TargetedSeriesAdapter.TargetedViewHolder holder, TargetedManga manga, String source) {
        this.holder = holder;
        this.manga = manga;
        this.source = source;
    }

    @Override public final void accept(Object o) {
        Boolean added = (Boolean) o;
        // Published first, so subscribers see the change even when no HUD can be shown.
        RxSubjects.getIntValueSubject().onNext(new TaggedBoolean(manga.mid, added));
        Context context = holder.itemView.getContext();
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            // Theme value 1 selects the dark icons. Any other value, including the 0 default when
            // unset, selects the light ones.
            int addIcon = PrefUtils.getInt("app-theme-config-value", 0) == 1
                    ? R.drawable.v3_vector_ic_add_to_favorites_dark :R.drawable.v3_vector_ic_add_to_favorites_light;
            int removeIcon = PrefUtils.getInt("app-theme-config-value", 0) == 1
                    ? R.drawable.v3_vector_ic_removed_from_favorite_dark : R.drawable.v3_vector_ic_removed_from_favorite_light;
            // Icon and message both follow the added flag, shown for 1500.
            activity.showProgressDialog(added
                    ? ContextCompat.getDrawable(activity, addIcon)
                    : ContextCompat.getDrawable(activity, removeIcon),
                    added ? activity.getString(R.string.hud_added_to_favorites) : activity.getString(R.string.hud_removed_to_favorites), 1500, false);
        }
        // Logged whether or not a HUD appeared, with the 1-based list position; an unbound holder
        // reports 0.
        AnalyticsLogger.logMangaBookmark(manga.sourceId, manga.mid, added, true, holder.getAdapterPosition() + 1, source, null);
    }

}
