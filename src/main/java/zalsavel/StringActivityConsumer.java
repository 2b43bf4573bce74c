/*
 * Passes each emitted String to InitialSyncHelper.onSupportRequestSent, along with the helper and
 * activity captured at construction.
 */
package zalsavel;

import android.app.Activity;
import io.reactivex.functions.Consumer;

final class StringActivityConsumer implements Consumer<String> {
    private final InitialSyncHelper owner;
    private final Activity activity;

    public StringActivityConsumer(InitialSyncHelper initialSyncHelper, Activity activity) {
        this.owner = initialSyncHelper;
        this.activity = activity;
    }

    @Override
    public final void accept(String message) {
        InitialSyncHelper.onSupportRequestSent(this.owner, this.activity, message);
    }
}
