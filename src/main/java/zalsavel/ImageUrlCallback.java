/*
 * Handles the getImageURL() result for one selected chapter in page-by-page mode. It passes the
 * URL to the SelectionManager for that position, redraws the row, and requests the next chapter.
 */
package zalsavel;

import android.webkit.ValueCallback;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.WebPageLoadHandler;

final class ImageUrlCallback implements ValueCallback {

    final private WebPageLoadHandler host;
    final private int position;
    final private boolean refresh;

    public ImageUrlCallback(WebPageLoadHandler host, int position, boolean refresh) {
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
        // Results that arrive after the activity has begun finishing are dropped, so nothing
        // touches a closing screen.
        if (!host.activity.isFinishing()) {
            TroubleShooterActivity.getLogger().debug("PREPARE_DATA getImageURL: " + resultString);
            // The updateSelection result is ignored, so startDownloadAt is never called here. The row
            // is notified every time, which differs from PageListImageCallback.
            TroubleShooterActivity.getSelectionManager(host.activity).updateSelection(position, resultString, refresh, new PageImageListener(host));
            host.activity.mRecyclerView.getAdapter().notifyItemChanged(position);
            // PageByPageCallback builds this callback only when pageByPage is true, so refresh is
            // true here.
            TroubleShooterActivity.requestNextChapter(host.activity, refresh);
        }
    }

}
