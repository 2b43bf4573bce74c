/*
 * Declares a single operation that maps a list of strings to another list of strings.
 */
package zalsavel;

import java.util.List;

public interface StringFilter {
    List<String> filter(List<String> list);
}
