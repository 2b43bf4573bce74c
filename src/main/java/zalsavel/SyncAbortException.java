/*
 * A checked exception with no message or fields of its own.
 */
package zalsavel;

public final class SyncAbortException extends Exception {
}
