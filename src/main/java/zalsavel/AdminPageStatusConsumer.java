/*
 * RxJava Consumer that casts each emitted object to String. It passes that string, with the held
 * activity, to AdminPageActivity.setFbIdToken.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminPageActivity;
import io.reactivex.functions.Consumer;

public final class AdminPageStatusConsumer implements Consumer {
    private final AdminPageActivity activity;

    public AdminPageStatusConsumer(AdminPageActivity adminPageActivity) {
        this.activity = adminPageActivity;
    }

    @Override
    public final void accept(Object obj) {
        AdminPageActivity.setFbIdToken(this.activity, (String) obj);
    }
}
