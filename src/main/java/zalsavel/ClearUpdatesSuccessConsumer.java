/*
 * Success consumer for clearNewUpdates. It reloads the list without forcing a refresh, then shows
 * a check-mark HUD on the view's activity, using the dark or light icon according to the
 * fragment's darkTheme flag. The view must be a FavoriteNewUpdatesFragment hosted in a
 * BaseActivity.
 */
package zalsavel;

import android.support.v4.content.ContextCompat;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.FavoriteNewUpdatesFragment;
import io.reactivex.functions.Consumer;

final class ClearUpdatesSuccessConsumer implements Consumer {
    private final FavoriteUpdatesSortPresenter presenter;

    public ClearUpdatesSuccessConsumer(FavoriteUpdatesSortPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object object) {
        this.presenter.load(false);
        FavoriteNewUpdatesFragment fragment = (FavoriteNewUpdatesFragment) this.presenter.getView();
        // sortType holds the count last given to createAdItem, so a 7 there formats
        // hud_n_manga_cleared with 7.
        int count = this.presenter.sortType;
        ((BaseActivity) fragment.getActivity()).showProgressDialog(ContextCompat.getDrawable(fragment.getContext(), fragment.darkTheme ? R.drawable.vector_ic_hud_check_dark : R.drawable.vector_ic_hud_check_light), fragment.getString(R.string.hud_n_manga_cleared, new Object[]{Integer.valueOf(count)}), -1, false);
    }
}
