package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

/**
 * Combines two Integer values through combineIntegers. It is stateless, so instance is shared.
 */
public final class IntegerPairComparator implements Combiner {
    public static final IntegerPairComparator instance = new IntegerPairComparator();

    @Override
    public final Object combine(Object obj, Object obj2) {
        return PurchaseRepositoryImpl.combineIntegers((Integer) obj, (Integer) obj2);
    }
}
