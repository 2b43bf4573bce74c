/*
 * Stateless four-argument combiner shared as one instance; it casts its inputs to Integer,
 * Boolean, Boolean and Integer in that order and returns PurchaseRepositoryImpl.resolveUnlockState
 * for them.
 */
package zalsavel;

import io.reactivex.functions.Function4;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

public final class PurchaseSettingsFunction implements Function4 {
    public static final PurchaseSettingsFunction instance = new PurchaseSettingsFunction();

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
        return PurchaseRepositoryImpl.resolveUnlockState((Integer) obj, (Boolean) obj2, (Boolean) obj3, (Integer) obj4);
    }
}
