/*
 * Stateless RxJava consumer, shared through INSTANCE, that casts each emitted value to Boolean and
 * passes it to BootstrapActivity.ignoreResult; a non-Boolean emission throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import io.reactivex.functions.Consumer;

public final class BootstrapBooleanStaticConsumer implements Consumer {
    public static final BootstrapBooleanStaticConsumer INSTANCE = new BootstrapBooleanStaticConsumer();

    @Override
    public final void accept(Object obj) {
        BootstrapActivity.ignoreResult((Boolean) obj);
    }
}
