package zalsavel;

/**
 * What AbstractStatefulItem is; written from that caller, which implements no member of it.
 */
public interface StatefulItem {
}
