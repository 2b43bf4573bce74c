/*
 * Contract exposing one list of integers and one list of strings.
 */
package zalsavel;

import java.util.List;

public interface ListProvider {
    List<Integer> getIntegerList();

    List<String> getStringList();
}
