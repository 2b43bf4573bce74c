/*
 * Callback for applying a list item update and binding values.
 */
package zalsavel;

import java.util.List;

public interface PlacementCallback {
    void applyUpdate(ListItem item, int index, List<ListItem> items, ListItem target);

    <T> void bindValue(T value, ValueBinder<T> binder);

}
