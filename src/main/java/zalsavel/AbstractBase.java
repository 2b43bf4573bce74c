/*
 * Declares an empty abstract class that adds no state or behaviour.
 */
package zalsavel;

public abstract class AbstractBase {
}
