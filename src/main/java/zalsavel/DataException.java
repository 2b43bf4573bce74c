/*
 * Checked exception with no message or cause, declared with only a no-argument constructor.
 */
package zalsavel;

public final class DataException extends Exception {
    public DataException() {
    }
}
