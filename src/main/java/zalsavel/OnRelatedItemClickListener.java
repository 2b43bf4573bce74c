package zalsavel;

import android.view.View;

/**
 * Item callbacks of the old cursor list adapter: a tap on an item and a tap on its action.
 */
public interface OnRelatedItemClickListener {
    void onItemClick(View view, Object item);

    void onItemAction(View view, Object item);
}
