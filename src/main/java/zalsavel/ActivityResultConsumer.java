/*
 * Forwards each emitted AbstractBase event to InitialSyncHelper.handleSyncEvent, along with the
 * helper and activity captured at construction, so a static handler can act on one specific
 * instance.
 */
package zalsavel;

import android.app.Activity;
import io.reactivex.functions.Consumer;

final class ActivityResultConsumer implements Consumer<AbstractBase> {
    private final InitialSyncHelper owner;
    private final Activity activity;

    public ActivityResultConsumer(InitialSyncHelper initialSyncHelper, Activity activity) {
        this.owner = initialSyncHelper;
        this.activity = activity;
    }

    @Override
    public final void accept(AbstractBase abstractBase) {
        InitialSyncHelper.handleSyncEvent(this.owner, this.activity, abstractBase);
    }
}
