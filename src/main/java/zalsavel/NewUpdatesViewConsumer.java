/*
 * doOnNext step of FavoriteUpdatesPresenter.fetchSource, run on the main thread. It ignores the
 * value and calls restoreOrientation on the FavoriteFragment view, as the error path also does.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import io.reactivex.functions.Consumer;

final class NewUpdatesViewConsumer implements Consumer {
    private final FavoriteUpdatesPresenter presenter;

    public NewUpdatesViewConsumer(FavoriteUpdatesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object object) {
        ((FavoriteFragment) this.presenter.getView()).restoreOrientation();
    }
}
