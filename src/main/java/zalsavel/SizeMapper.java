/*
 * Maps an object to its size() by casting it to SizedItem; any other type throws
 * ClassCastException.
 */
package zalsavel;

public final class SizeMapper implements IntMapper {
  @Override
  public int map(Object obj) {
    return ((SizedItem) obj).size();
  }
}
