/*
 * Wraps a list of integers in a public, reassignable field.
 */
package zalsavel;

import java.util.List;

public class IntegerList {
  public List<Integer> values;

  public IntegerList(List<Integer> values) {
    this.values = values;
  }
}
