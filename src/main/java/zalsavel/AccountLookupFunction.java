/*
 * RxJava mapping step: casts each incoming value to String and returns what the wrapped
 * BaseAccountServices.fetchBackup gives for it, so a non-String value throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.account.BaseAccountServices;
import io.reactivex.functions.Function;

public final class AccountLookupFunction implements Function {
    private final BaseAccountServices services;

    public AccountLookupFunction(BaseAccountServices services) {
        this.services = services;
    }

    @Override
    public final Object apply(Object value) {
        return this.services.fetchBackup((String) value);
    }
}
