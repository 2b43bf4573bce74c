package zalsavel;

/**
 * Gives the next long value (AlternatingLong); written from that implementation.
 */
public interface LongSupplier {
    long next();
}
