package zalsavel;

import io.reactivex.functions.BiFunction;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

/**
 * Combines two Integer values through subtract. It is stateless, so instance is shared.
 */
public final class IntegerPairComparator implements BiFunction {
    public static final IntegerPairComparator INSTANCE = new IntegerPairComparator();

    @Override
    public final Object apply(Object obj, Object obj2) {
        return PurchaseRepositoryImpl.subtract((Integer) obj, (Integer) obj2);
    }
}
