/*
 * Subclass of Wrapper that adds no members and inherits all its behavior.
 */
package zalsavel;

class EmptyWrapper extends Wrapper {}
