/*
 * List row data for one selectable source: its numeric id, label, state and initial selection.
 */
package zalsavel;

public final class SourceCheckboxItem extends SourceListItem {
    public SourceHeaderItem header;
    /**
     * The adapter keys checked state, positions and bound holders by this id, so two items that
     * share an id share one entry.
     */
    public int id;
    public String name;
    private String description;
    public ItemState status;
    public boolean selected;

    public SourceCheckboxItem(int id, String name, String description, ItemState itemState, boolean selected) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.status = itemState;
        this.selected = selected;
    }
}
