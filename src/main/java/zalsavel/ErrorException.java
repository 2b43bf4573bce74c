/*
 * Checked exception that carries an ErrorInfo made of a code and a message. Every public
 * constructor builds the ErrorInfo first, and that message becomes the exception message, with an
 * optional cause.
 */
package zalsavel;

public final class ErrorException extends Exception {
  ErrorInfo errorInfo;

  private ErrorException(ErrorInfo errorInfo) {
    this(errorInfo, null);
  }

  public ErrorException(int code, String message) {
    this(new ErrorInfo(code, message));
  }

  private ErrorException(ErrorInfo errorInfo, Exception cause) {
    super(errorInfo.message, cause);
    this.errorInfo = errorInfo;
  }

  public ErrorException(int code, String message, Exception cause) {
    this(new ErrorInfo(code, message), cause);
  }
}
