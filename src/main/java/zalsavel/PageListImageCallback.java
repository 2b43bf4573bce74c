/*
 * Handles the getPageList() result when the page is not read page by page. It passes the result to
 * updateSelection together with a PageListListener, may start the download, always redraws the
 * row, and requests the next chapter.
 */
package zalsavel;

import android.webkit.ValueCallback;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.WebPageLoadHandler;

final class PageListImageCallback implements ValueCallback {

    final private WebPageLoadHandler host;
    final private int position;
    final private boolean refresh;

    public PageListImageCallback(WebPageLoadHandler host, int position, boolean refresh) {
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
            TroubleShooterActivity.getLogger().debug("PREPARE_DATA getPageList -> setImage: " + resultString);
            // startDownloadAt runs only when updateSelection returns true, but notifyItemChanged runs
            // on every result. The page-loading flag is then set from refresh.
            if (TroubleShooterActivity.getSelectionManager(host.activity).updateSelection(position, resultString, refresh, new PageListListener(host))) {
                TroubleShooterActivity.startDownloadAt(host.activity, position);
            }
            host.activity.mRecyclerView.getAdapter().notifyItemChanged(position);
            // PageByPageCallback builds this callback only when pageByPage is false, so refresh is
            // false here.
            TroubleShooterActivity.requestNextChapter(host.activity, refresh);
        }
    }

}
