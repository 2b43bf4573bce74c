/*
 * Stateless singleton error consumer that passes each Throwable to MainActivity.logSignUpError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainErrorConsumer implements Consumer {
    public static final MainErrorConsumer INSTANCE = new MainErrorConsumer();

    @Override
    public final void accept(Object t) {
        MainActivity.logSignUpError(((Throwable) t));
    }
}
