/*
 * Listener with one hook for an action view collapsing and one for it expanding.
 */
package zalsavel;

public interface ActionViewListener {
    void onActionViewCollapsed();

    void onActionViewExpanded();
}
