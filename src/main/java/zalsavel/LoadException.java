/*
 * Checked exception type with no members of its own; AsyncResult.getError returns it.
 */
package zalsavel;

public final class LoadException extends Exception {
}
