/*
 * RxJava Consumer that casts each emitted object to String. It passes that string, with the held
 * activity, to AdminPageActivity.setFcmToken.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminPageActivity;
import io.reactivex.functions.Consumer;

public final class AdminPageStringConsumer implements Consumer {
    private final AdminPageActivity activity;

    public AdminPageStringConsumer(AdminPageActivity adminPageActivity) {
        this.activity = adminPageActivity;
    }

    @Override
    public final void accept(Object obj) {
        AdminPageActivity.setFcmToken(this.activity, (String) obj);
    }
}
