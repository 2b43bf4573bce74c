/*
 * Checked exception that carries an Error as its cause through the Exception(Throwable)
 * constructor.
 */
package zalsavel;

public final class InitializationException extends Exception {
  public InitializationException(Error error) {
    super(error);
  }
}
