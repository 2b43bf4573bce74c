package zalsavel;

/**
 * The nodes ClassNameComparator orders by class name; written from that caller, which calls no member of it.
 */
class ComponentNode {
}
