/*
 * Routes each error from an RxJava stream to TroubleShooterActivity.showError through one shared
 * Consumer instance.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

final public class ErrorConsumer6 implements Consumer {

    final public static ErrorConsumer6 INSTANCE = new ErrorConsumer6();

    @Override
    final public void accept(Object throwable) {
        TroubleShooterActivity.showError((Throwable) throwable);
    }

}
