/*
 * Pairs an action listener with an observable ItemWrapper slot that starts as null.
 */
package zalsavel;

import android.databinding.ObservableField;

public final class SearchState {
    public DownloadActionListener adapter;
    public ObservableField<ItemWrapper> items = new ObservableField<>(null);
}
