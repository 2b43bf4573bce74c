/*
 * Stateless RxJava error consumer, shared through INSTANCE, that casts each error to Throwable and
 * passes it to BootstrapActivity.onAudienceError without any activity reference.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import io.reactivex.functions.Consumer;

public final class BootstrapThrowableStaticConsumer implements Consumer {
    public static final BootstrapThrowableStaticConsumer INSTANCE = new BootstrapThrowableStaticConsumer();

    @Override
    public final void accept(Object error) {
        BootstrapActivity.onAudienceError((Throwable) error);
    }
}
