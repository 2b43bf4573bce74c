/*
 * Stateless Marker2 implementation with no fields; only its type distinguishes it.
 */
package zalsavel;

public final class EmptyFlagO implements Marker2 {
  public EmptyFlagO() {
  }
}
