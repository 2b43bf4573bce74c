package zalsavel;

import android.view.View;

/**
 * Clicks on a manga thumbnail item: the item itself, or its more button, with the item's data.
 */
public interface CustomClickListener {
    void onItemClick(View view, Object data);

    void onMoreClick(View view, Object data);
}
