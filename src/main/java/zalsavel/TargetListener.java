package zalsavel;

/**
 * The listener a TargetKey pairs with its target; written from that caller (the key it hashes).
 */
class TargetListener {
    Object key;
}
