/*
 * Declares a class with no fields or methods.
 */
package zalsavel;

public class EmptyMarker2 {
}
