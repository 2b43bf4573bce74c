/*
 * Holds one observable ItemWrapper slot, initially null, that data binding can observe and update.
 */
package zalsavel;

import android.databinding.ObservableField;

public final class ItemListHolder {
    public ObservableField<ItemWrapper> items = new ObservableField<>(null);
}
