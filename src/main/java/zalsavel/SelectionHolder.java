/*
 * Keeps the currently selected AdSlot, which callers read and replace.
 */
package zalsavel;

public interface SelectionHolder {
    AdSlot getSelected();

    void setSelected(AdSlot selectedSlot);
}
