package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.PurchaseRepositoryImpl;

/**
 * Combines two Integer values through subtract. It is stateless, so instance is shared.
 */
public final class IntegerPairComparator implements Combiner {
    public static final IntegerPairComparator INSTANCE = new IntegerPairComparator();

    @Override
    public final Object combine(Object obj, Object obj2) {
        return PurchaseRepositoryImpl.subtract((Integer) obj, (Integer) obj2);
    }
}
