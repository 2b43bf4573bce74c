package zalsavel;

/**
 * Base of EmptyWrapper; written from that subclass, which calls no member of it.
 */
class Wrapper {
}
