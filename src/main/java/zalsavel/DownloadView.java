/*
 * View that a download presenter drives: context, items, empty view, progress and orientation.
 */
package zalsavel;

import android.content.Context;

public interface DownloadView {
    Context getContext2();

    void showEmptyView();

    void hideProgress();

    void showItems(DownloadItemList downloadItemList);

    void restoreOrientation();
}
