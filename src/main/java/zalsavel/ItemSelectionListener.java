/*
 * Callback that receives the adapter position of a selected item.
 */
package zalsavel;

public interface ItemSelectionListener {
    void onItemSelected(int adapterPosition);
}
