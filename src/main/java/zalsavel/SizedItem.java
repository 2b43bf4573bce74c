package zalsavel;

/**
 * An item with a size (SizeMapper reads it); written from that caller.
 */
public interface SizedItem {
    int size();
}
