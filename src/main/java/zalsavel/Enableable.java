package zalsavel;

/**
 * Base of Toggleable2, which declares its one member itself; written from that caller.
 */
public interface Enableable {
}
