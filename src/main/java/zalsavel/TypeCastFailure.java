/*
 * ClassCastException subtype that can carry an optional message about the failed cast.
 */
package zalsavel;

public final class TypeCastFailure extends ClassCastException {
  public TypeCastFailure() {
  }

  public TypeCastFailure(String reason) {
    super(reason);
  }
}
