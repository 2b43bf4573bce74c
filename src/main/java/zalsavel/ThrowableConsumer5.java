/*
 * Routes each error from an RxJava stream to TroubleShooterActivity.onScriptError through one
 * shared Consumer instance.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

final public class ThrowableConsumer5 implements Consumer {

    final public static ThrowableConsumer5 INSTANCE = new ThrowableConsumer5();

    @Override
    final public void accept(Object throwable) {
        TroubleShooterActivity.onScriptError((Throwable) throwable);
    }

}
