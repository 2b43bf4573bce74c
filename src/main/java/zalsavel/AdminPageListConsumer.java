/*
 * RxJava Consumer that casts each emitted object to a raw List. It passes that list, with the held
 * activity, to AdminPageActivity.onSourcesLoaded.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminPageActivity;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class AdminPageListConsumer implements Consumer {
    private final AdminPageActivity activity;

    public AdminPageListConsumer(AdminPageActivity adminPageActivity) {
        this.activity = adminPageActivity;
    }

    @Override
    public final void accept(Object obj) {
        AdminPageActivity.onSourcesLoaded(this.activity, (List) obj);
    }
}
