/*
 * Shared, stateless Rx consumer that casts each received value to Boolean and passes it to
 * PushFirebaseServices.onNewsSaved.
 */
package zalsavel;

import com.zalsavel.mangarock.android.notifications.PushFirebaseServices;
import io.reactivex.functions.Consumer;

public final class PushToggleConsumer implements Consumer {
    public static final PushToggleConsumer INSTANCE;

    static {
        INSTANCE = new PushToggleConsumer();
    }

    @Override
    public final void accept(final Object o) {
        PushFirebaseServices.onNewsSaved((Boolean) o);
    }
}
