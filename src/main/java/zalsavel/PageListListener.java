package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.WebPageLoadHandler;

import java.util.List;

/**
 * Passed to updateSelection by PageListImageCallback; forwards the changed pages for a position to
 * TroubleShooterActivity.startChapterDownload.
 */
final class PageListListener implements SelectionManager.ItemChangeListener {

    final private WebPageLoadHandler host;

    public PageListListener(WebPageLoadHandler host) {
        this.host = host;
    }

    @Override
    final public void onItemsChanged(int position, List pages) {
        TroubleShooterActivity.startChapterDownload(host.activity, position, pages);
    }

}
