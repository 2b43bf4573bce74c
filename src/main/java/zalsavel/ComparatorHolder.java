package zalsavel;

/**
 * What ClassNameComparator is made for; written from that caller, which keeps nothing of it.
 */
class ComparatorHolder {
}
