package zalsavel;

/**
 * id keys both the checked state and the position in the adapter, so it must be unique within one
 * list.
 */
public final class SourceCheckboxItem extends SourceListItem {
    public SourceHeaderItem header;
    public int id;
    public String name;
    private String description;
    public ItemState status;
    public boolean selected;

    public SourceCheckboxItem(int i, String str, String str2, ItemState itemState, boolean z) {
        this.id = i;
        this.name = str;
        this.description = str2;
        this.status = itemState;
        this.selected = z;
    }
}
