/*
 * Filter row holding a title plus expanded, hidden and selected state, all set directly by
 * callers.
 */
package zalsavel;

public final class SearchFilterItem extends SingleItemList.SingleItem {
    public boolean expanded;
    public String title;
    public boolean hidden;
    public boolean selected;

    /**
     * Passes 0 to the parent in place of the adapter argument.
     */
    public SearchFilterItem(int adapter, int position, Object fsItems) {
        super(0, position, fsItems);
    }
}
