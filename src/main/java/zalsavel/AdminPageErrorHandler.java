/*
 * RxJava Consumer for an error path. It casts each received object to Throwable and passes it,
 * with the held activity, to AdminPageActivity.showFcmError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminPageActivity;
import io.reactivex.functions.Consumer;

public final class AdminPageErrorHandler implements Consumer {
    private final AdminPageActivity activity;

    public AdminPageErrorHandler(AdminPageActivity adminPageActivity) {
        this.activity = adminPageActivity;
    }

    @Override
    public final void accept(Object error) {
        AdminPageActivity.showFcmError(this.activity, (Throwable) error);
    }
}
