/*
 * Receives a section's position when it is selected or deselected.
 */
package zalsavel;

public interface SectionSelectionListener {

    void onSectionSelected(int position);

    void onSectionDeselected(int position);
}
