/*
 * Stateless singleton error consumer that passes each Throwable to MainActivity.logPingError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainErrorLogger implements Consumer {
    public static final MainErrorLogger INSTANCE = new MainErrorLogger();

    @Override
    public final void accept(Object t) {
        MainActivity.logPingError(((Throwable) t));
    }
}
