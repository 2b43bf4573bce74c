/*
 * Stateless consumer, shared through INSTANCE, that casts each value to Boolean and passes it to
 * EditRecentPresenter.logDeleteSuccess.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.EditRecentPresenter;
import io.reactivex.functions.Consumer;

public final class DeleteSuccessLogger implements Consumer {
    public static final DeleteSuccessLogger INSTANCE = new DeleteSuccessLogger();

    @Override
    public final void accept(Object t) {
        EditRecentPresenter.logDeleteSuccess((Boolean) t);
    }
}
