/*
 * Formatting contract for page ranges, quoting a query and slicing string lists into pages.
 */
package zalsavel;

import java.util.List;

public interface TextFormatter {
    String formatRange(int pageIndex, int pageCount);
    String quote(String query);
    List<String> paginate(List<String> items, int pageSize, int offset);
}
