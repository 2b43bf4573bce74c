/*
 * Zip combiner that packs its two inputs, in order, into a Pair for SlotRangeConsumer.
 */
package zalsavel;

import io.reactivex.functions.BiFunction;

import android.support.v4.util.Pair;

final class PairCreator implements BiFunction {
    public static final PairCreator INSTANCE = new PairCreator();

    public PairCreator() {
    }

    @Override public final Object apply(Object arg0, Object arg1) {
        return new Pair<>(arg0, arg1);
    }
}
