package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import io.reactivex.functions.Consumer;

/**
 * Error path of the lookup after an "unavailable" error: finishes the activity when asked.
 */
public final class UnavailableErrorConsumer implements Consumer<Throwable> {
    private final boolean shouldFinish;
    private final BaseActivity activity;

    public UnavailableErrorConsumer(boolean shouldFinish, BaseActivity activity) {
        this.shouldFinish = shouldFinish;
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        MangaAvailabilityDialogs.finishOnError(shouldFinish, activity, error);
    }
}
