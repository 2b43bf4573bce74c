/*
 * Click listener that hands the clicked view and the captured fragment to
 * DownloadDetailFragment.handleDetailViewClick.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class DetailViewClickListener implements android.view.View.OnClickListener {

    private final DownloadDetailFragment fragment;

    public DetailViewClickListener(DownloadDetailFragment downloaddetailfragment) {
        fragment = downloaddetailfragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadDetailFragment.handleDetailViewClick(fragment, view);
    }
}
