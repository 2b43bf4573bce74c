package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import io.reactivex.functions.Consumer;

final class NewUpdatesViewErrorConsumer implements Consumer {
    private final FavoriteUpdatesPresenter presenter;

    public NewUpdatesViewErrorConsumer(FavoriteUpdatesPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * On failure the view still gets restoreOrientation, the same call it gets on success.
     */
    @Override
    public final void accept(Object object) {
        ((FavoriteFragment) this.presenter.getView()).restoreOrientation();
    }
}
