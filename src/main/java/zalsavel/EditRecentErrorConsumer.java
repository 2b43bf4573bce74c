/*
 * Stateless error consumer that hands each failure from an edit-recent stream to
 * EditRecentPresenter.logDeleteError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.EditRecentPresenter;
import io.reactivex.functions.Consumer;

public final class EditRecentErrorConsumer implements Consumer {
    /**
     * One shared instance serves every subscription, since the consumer keeps no fields.
     */
    public static final EditRecentErrorConsumer INSTANCE = new EditRecentErrorConsumer();

    @Override
    public final void accept(Object throwable) {
        EditRecentPresenter.logDeleteError((Throwable) throwable);
    }
}
