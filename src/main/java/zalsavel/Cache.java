package zalsavel;

/**
 * Base of AbstractCacheBase, written from its one subclass (which calls no member of it).
 */
public abstract class Cache {
}
