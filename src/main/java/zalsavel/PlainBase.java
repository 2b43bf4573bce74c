/*
 * Concrete class with no members, state or behaviour of its own.
 */
package zalsavel;

public class PlainBase {
}
