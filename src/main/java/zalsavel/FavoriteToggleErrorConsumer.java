/*
 * Error path of the favorite toggle. It logs the throwable through the adapter's logger and, when
 * the row's context is a BaseActivity, shows the cannot-save-favorite snackbar. Any other context
 * gets only the log entry.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

final class FavoriteToggleErrorConsumer implements Consumer {
    private final TargetedSeriesAdapter.TargetedViewHolder holder;

    public FavoriteToggleErrorConsumer(TargetedSeriesAdapter.TargetedViewHolder holder) {
        this.holder = holder;
    }

    @Override public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        TargetedSeriesAdapter.logger.error(throwable, "strip for you. Failed to toggle favorite!", new Object[0]);
        Context context = holder.itemView.getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showCannotSaveFavoriteSnackbar(R.string.toast_cannot_save_favorite_manga);
        }
    }

}
