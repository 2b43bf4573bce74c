/*
 * Single-method source of an int value, read through getValue.
 */
package zalsavel;

public interface ValueProvider {
  public int getValue();
}
