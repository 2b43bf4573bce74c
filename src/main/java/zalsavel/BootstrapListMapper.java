/*
 * Stateless RxJava mapping function, shared through INSTANCE, that casts the incoming value to
 * List and returns the result of BootstrapActivity.mapAudiences as the mapped value.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;

import io.reactivex.functions.Function;
import java.util.List;

public final class BootstrapListMapper implements Function {
    public static final BootstrapListMapper INSTANCE = new BootstrapListMapper();

    @Override
    public final Object apply(Object obj) {
        return BootstrapActivity.mapAudiences((List) obj);
    }
}
