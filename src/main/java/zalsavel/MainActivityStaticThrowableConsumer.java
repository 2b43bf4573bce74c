/*
 * Stateless shared Rx error consumer that passes each Throwable to MainActivity's static
 * ignoreError, with no activity held.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainActivityStaticThrowableConsumer implements Consumer {
    public static final MainActivityStaticThrowableConsumer INSTANCE = new MainActivityStaticThrowableConsumer();

    @Override
    public final void accept(Object value) {
        MainActivity.ignoreError((Throwable) value);
    }
}
