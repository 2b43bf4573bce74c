/*
 * Declares a checked exception type with no fields or constructors of its own.
 */
package zalsavel;

public final class AppException2 extends Exception {}
