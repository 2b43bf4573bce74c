package zalsavel;

import com.zalsavel.mangarock.android.screens.earn_rocks.RockHistoryActivity;

import io.reactivex.functions.Consumer;

/**
 * Tells RockHistoryActivity that its transactions could not be loaded.
 */
public final class LoadErrorAction implements Consumer<Throwable> {
    private final RockHistoryActivity activity;

    public LoadErrorAction(RockHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        activity.onLoadError(error);
    }
}
