/*
 * Empty class with no fields or methods besides the default constructor.
 */
package zalsavel;

public class EmptyMarker {}
