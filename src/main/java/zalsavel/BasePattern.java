package zalsavel;

/**
 * Base of the pattern and item classes (AbstractStatefulItem); written from that subclass, which calls no member of it.
 */
public abstract class BasePattern {
}
