package zalsavel;

import android.support.v4.util.Pair;

final class PairCreator implements cca {
    public static final PairCreator INSTANCE = new PairCreator();

    public PairCreator() {
    }

    /**
     * Zips two values into a Pair; SlotRangeConsumer unboxes both as Integer.
     */
    @Override public final Object ˊ(Object arg0, Object arg1) {
        return new Pair<>(arg0, arg1);
    }
}
