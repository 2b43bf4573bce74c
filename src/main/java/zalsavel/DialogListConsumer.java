package zalsavel;

import android.app.Activity;

import io.reactivex.functions.Consumer;
import java.util.List;

/**
 * Binds the helper and the activity captured at creation; each emitted list is forwarded with both
 * to onSyncDataLoaded.
 */
final class DialogListConsumer implements Consumer<List> {
    private final Activity $activity;
    private final InitialSyncHelper this$0;
    public DialogListConsumer(final InitialSyncHelper this$0, final Activity $activity) {
        this.this$0 = this$0;
        this.$activity = $activity;
    }
    @Override
    public final void accept(final List list) {
        InitialSyncHelper.onSyncDataLoaded(this.this$0, this.$activity, list);
    }
}
