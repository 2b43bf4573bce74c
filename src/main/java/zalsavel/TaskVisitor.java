package zalsavel;

/**
 * What a ConnectionHandler visits tasks as; written from its callers, which add the members they need.
 */
interface TaskVisitor {
}
