/*
 * Shared, stateless Rx consumer that casts each received value to Throwable and passes it to
 * PushFirebaseServices.onNewsSaveFailed.
 */
package zalsavel;

import com.zalsavel.mangarock.android.notifications.PushFirebaseServices;
import io.reactivex.functions.Consumer;

public final class PushErrorHandler implements Consumer {
    public static final PushErrorHandler INSTANCE;

    static {
        INSTANCE = new PushErrorHandler();
    }

    @Override
    public final void accept(final Object o) {
        PushFirebaseServices.onNewsSaveFailed((Throwable) o);
    }
}
