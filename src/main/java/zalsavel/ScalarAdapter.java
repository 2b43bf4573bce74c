/*
 * Converts values of one type to and from their string form.
 */
package zalsavel;

public interface ScalarAdapter<T> {
  String serialize(T value);

  T deserialize(String serialized);
}
