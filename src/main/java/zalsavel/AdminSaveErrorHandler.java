/*
 * Rx error consumer that passes each Throwable, with the captured activity, to
 * AdminConfigActivity.onChapterSaveFailure.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;
import io.reactivex.functions.Consumer;

public final class AdminSaveErrorHandler implements Consumer {
    private final AdminConfigActivity activity;

    public AdminSaveErrorHandler(AdminConfigActivity adminConfigActivity) {
        this.activity = adminConfigActivity;
    }

    @Override
    public final void accept(Object error) {
        // The raw Consumer receives Object, so the cast to Throwable is required.
        AdminConfigActivity.onChapterSaveFailure(this.activity, (Throwable) error);
    }
}
