/*
 * Declares an empty abstract class with no members; AbstractSubSource extends it.
 */
package zalsavel;

public abstract class AbstractSource {
}
