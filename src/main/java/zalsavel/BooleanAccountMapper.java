/*
 * Stateless RxJava Function, shared through instance, that passes each Boolean to
 * BaseAccountServices.recordBackupTime and emits that call's result.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.account.BaseAccountServices;
import io.reactivex.functions.Function;

public final class BooleanAccountMapper implements Function {
    public static final BooleanAccountMapper instance = new BooleanAccountMapper();

    @Override
    public final Object apply(Object value) {
        return BaseAccountServices.recordBackupTime((Boolean) value);
    }
}
