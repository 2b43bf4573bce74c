/*
 * Operations for reading and changing which chapters are selected, including selecting or clearing
 * all of them at once.
 */
package zalsavel;

public interface ChapterSelectionController
{
    public abstract boolean isAllSelected();

    public abstract void clearSelection();

    public abstract int getSelectedCount();

    public abstract void setSelectAll(boolean flag);

    public abstract void refreshSelection();
}
