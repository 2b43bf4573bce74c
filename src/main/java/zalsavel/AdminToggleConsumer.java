/*
 * Rx consumer that passes each emitted value, cast to Boolean, with the captured activity to
 * AdminConfigActivity.onChapterSaveSuccess.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;
import io.reactivex.functions.Consumer;

public final class AdminToggleConsumer implements Consumer {
    private final AdminConfigActivity activity;

    public AdminToggleConsumer(AdminConfigActivity adminConfigActivity) {
        this.activity = adminConfigActivity;
    }

    @Override
    public final void accept(Object obj) {
        // A non-Boolean emission throws ClassCastException here.
        AdminConfigActivity.onChapterSaveSuccess(this.activity, (Boolean) obj);
    }
}
