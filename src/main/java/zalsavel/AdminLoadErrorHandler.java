/*
 * Rx error consumer that passes each Throwable, with the captured activity, to
 * AdminConfigActivity.onClearFailure.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;
import io.reactivex.functions.Consumer;

public final class AdminLoadErrorHandler implements Consumer {
    private final AdminConfigActivity activity;

    public AdminLoadErrorHandler(AdminConfigActivity adminConfigActivity) {
        this.activity = adminConfigActivity;
    }

    @Override
    public final void accept(Object error) {
        // The raw Consumer receives Object, so the cast to Throwable is required.
        AdminConfigActivity.onClearFailure(this.activity, (Throwable) error);
    }
}
