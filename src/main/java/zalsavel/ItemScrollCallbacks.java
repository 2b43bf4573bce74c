/*
 * Two callbacks: onRefresh takes no arguments, and onItemBound receives a view and its integer
 * index.
 */
package zalsavel;

import android.view.View;

public interface ItemScrollCallbacks {
    void onRefresh();

    void onItemBound(
            View view,
            int index
    );
}
