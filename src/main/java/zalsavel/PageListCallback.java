/*
 * Handles the getPageList() result in page-by-page mode for a chapter that has no page names yet.
 * It applies the list to the selection, then either starts the download or redraws the row, and
 * finally requests the next chapter.
 */
package zalsavel;

import android.webkit.ValueCallback;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.WebPageLoadHandler;

final class PageListCallback implements ValueCallback {

    final private WebPageLoadHandler host;
    final private int position;
    final private boolean refresh;

    public PageListCallback(WebPageLoadHandler host, int position, boolean refresh) {
        this.host = host;
        this.position = position;
        this.refresh = refresh;
    }

    @Override
    final public void onReceiveValue(Object value) {
        WebPageLoadHandler host = this.host;
        int position = this.position;
        boolean refresh = this.refresh;
        String resultString = (String) value;
        // Results that arrive after the activity has begun finishing are dropped.
        if (!host.activity.isFinishing()) {
            TroubleShooterActivity.getLogger().debug("PREPARE_DATA getPageList: " + resultString);
            // Exactly one of startDownloadAt or notifyItemChanged runs, never both.
            // PageListImageCallback instead always notifies the row.
            if (TroubleShooterActivity.getSelectionManager(host.activity).applySelection(position, resultString)) {
                // A true result from applySelection means the position is ready to download.
                TroubleShooterActivity.startDownloadAt(host.activity, position);
            } else {
                host.activity.mRecyclerView.getAdapter().notifyItemChanged(position);
            }
            // This callback is built only on the page-by-page path, so refresh is true here. The
            // next chapter is requested after either branch.
            TroubleShooterActivity.requestNextChapter(host.activity, refresh);
        }
    }

}
