/*
 * Forwards a Boolean connection-check result to InitialSyncHelper.onConnectionChecked, together
 * with the helper and the activity captured when this consumer was built.
 */
package zalsavel;

import android.app.Activity;
import io.reactivex.functions.Consumer;

final class ActivityBooleanConsumer implements Consumer<Boolean> {
    private final InitialSyncHelper owner;
    private final Activity activity;

    public ActivityBooleanConsumer(InitialSyncHelper initialSyncHelper, Activity activity) {
        this.owner = initialSyncHelper;
        this.activity = activity;
    }

    @Override
    public final void accept(Boolean result) {
        InitialSyncHelper.onConnectionChecked(this.owner, this.activity, result);
    }
}
