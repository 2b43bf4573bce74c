package zalsavel;

import android.view.View;

/**
 * Item callbacks of the old cursor grid adapter: a tap that opens an item and a tap on its
 * action.
 */
public interface OnGridItemClickListener {
    void onItemSelected(View view, Object item);

    void onItemClicked(View view, Object item);
}
