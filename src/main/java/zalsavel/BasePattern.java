package zalsavel;

/**
 * Base of the pattern and item classes (AbstractStatefulItem, AbstractMediaItem); written from those
 * subclasses, with only the member they use: the listener an item is given.
 */
public abstract class BasePattern {
    protected ConfigProvider listener;
}
