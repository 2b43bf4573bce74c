/*
 * Concrete holder that only forwards its binding and selection listener to
 * DownloadSelectableViewHolder2.
 */
package zalsavel;

public final class DownloadSelectableViewHolder extends DownloadSelectableViewHolder2 {
    public DownloadSelectableViewHolder(CardViewBinding cardViewBinding, DownloadSelectableViewHolder2.SelectionListener selectionListener) {
        super(cardViewBinding, selectionListener);
    }
}
