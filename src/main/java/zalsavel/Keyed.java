package zalsavel;

/**
 * Base of KeyedMatcher, which declares its members itself; written from that caller.
 */
public interface Keyed {
}
