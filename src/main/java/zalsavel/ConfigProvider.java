package zalsavel;

/**
 * The listener an item is given (AbstractMediaItem); written from that caller, which calls no
 * member of it.
 */
public interface ConfigProvider {
}
