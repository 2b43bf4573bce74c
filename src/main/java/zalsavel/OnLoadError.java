package zalsavel;

import com.zalsavel.mangarock.android.screens.invite_friends.InviteHistoryActivity;

import io.reactivex.functions.Consumer;

/**
 * Tells InviteHistoryActivity that its transactions could not be loaded.
 */
public final class OnLoadError implements Consumer<Throwable> {
    private final InviteHistoryActivity activity;

    public OnLoadError(InviteHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        activity.onLoadError(error);
    }
}
