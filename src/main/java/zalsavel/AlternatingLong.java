package zalsavel;

/**
 * Returns the initial value on the first call and the fixed follow-up value on every later call.
 */
public final class AlternatingLong implements LongSupplier
{
    private long current;
    private final long step;

    public AlternatingLong(long initial, long step) {
        current = initial;
        this.step = step;
    }

    @Override
    public long next() {
        long next = current;
        current = step;
        return next;
    }
}
