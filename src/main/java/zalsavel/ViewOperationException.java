/*
 * Exception that carries only a message and adds nothing to NativeViewException.
 */
package zalsavel;

public final class ViewOperationException extends NativeViewException {
  public ViewOperationException(String message) {
    super(message);
  }
}
