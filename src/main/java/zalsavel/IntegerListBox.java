/*
 * Holds a list of integers in one public, reassignable field.
 */
package zalsavel;

import java.util.List;

public class IntegerListBox {
  public List<Integer> values;

  public IntegerListBox(List<Integer> values) {
    this.values = values;
  }
}
