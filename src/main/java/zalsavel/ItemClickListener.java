package zalsavel;

import android.view.View;

/**
 * Tap and long-press callbacks for a list item with its associated object.
 */
public interface ItemClickListener {
    void onItemClick(View view, Object obj);

    void onItemLongClick(View view, Object obj);
}
