/*
 * Declares an empty public final class; all its behaviour comes from u27au399.
 */
package zalsavel;

public final class ReadingHistoryQueryConfig extends u27au399 {
}
