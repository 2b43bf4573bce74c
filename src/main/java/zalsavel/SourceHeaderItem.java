/*
 * A group header row identified by a string key, with a title and its child sources.
 */
package zalsavel;

import java.util.List;

public final class SourceHeaderItem extends SourceListItem {
    /**
     * The constructor does not set this list; the adapter and HeaderToggleListener iterate it.
     */
    public List<SourceCheckboxItem> children;
    public String key;
    public String title;

    public SourceHeaderItem(String key, String title) {
        this.key = key;
        this.title = title;
    }
}
