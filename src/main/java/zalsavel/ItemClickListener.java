/*
 * Callback receiving the touched view and its bound item for taps and long presses.
 */
package zalsavel;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(View view, T obj);

    void onItemLongClick(View view, T obj);
}
