package zalsavel;

import android.app.Activity;
import io.reactivex.functions.Consumer;

/**
 * Binds the helper and the activity captured at creation; each error is forwarded with both to
 * onSupportRequestFailed.
 */
final class DialogErrorHandler implements Consumer<Throwable> {
    private final Activity $activity;
    private final InitialSyncHelper this$0;
    public DialogErrorHandler(final InitialSyncHelper this$0, final Activity $activity) {
        this.this$0 = this$0;
        this.$activity = $activity;
    }
    @Override
    public final void accept(final Throwable error) {
        InitialSyncHelper.onSupportRequestFailed(this.this$0, this.$activity, error);
    }
}
