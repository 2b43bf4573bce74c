package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.WebPageLoadHandler;

import java.util.List;

/**
 * Passed to updateSelection by ImageUrlCallback; forwards the changed pages for a position to
 * TroubleShooterActivity.startChapterDownload.
 */
final class PageImageListener implements SelectionManager.ItemChangeListener {

    final private WebPageLoadHandler host;

    public PageImageListener(WebPageLoadHandler host) {
        this.host = host;
    }

    @Override
    final public void onItemsChanged(int position, List pages) {
        TroubleShooterActivity.startChapterDownload(host.activity, position, pages);
    }

}
