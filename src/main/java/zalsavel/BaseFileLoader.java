package zalsavel;

/**
 * Base of DefaultFileLoader; written from that subclass, which calls no member of it.
 */
public abstract class BaseFileLoader {
}
