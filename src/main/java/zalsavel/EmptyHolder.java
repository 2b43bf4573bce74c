/*
 * Declares an empty final class with no fields or methods, so it holds no state.
 */
package zalsavel;

public final class EmptyHolder {
}
