/*
 * Click listener that passes the held detail fragment and the clicked view to the static
 * DownloadDetailFragment.dismissInform, so the fragment itself does not implement a listener.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailFragment;

public final class DetailRetryClickListener implements View.OnClickListener {
    private final DownloadDetailFragment fragment;

    public DetailRetryClickListener(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadDetailFragment.dismissInform(this.fragment, view);
    }
}
