/*
 * View factory that inflates the progress row of the download detail list into a
 * DownloadProgressViewHolder and gives the parent the estimate-width dimension as its height,
 * matching type 14 in DownloadDetailAdapter.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class DownloadProgressDelegate extends SectionViewFactory {
    @Override
    public final GenericViewHolder createViewHolder(Context context, ViewGroup parent) {
        return new DownloadProgressViewHolder(LayoutInflater.from(context).inflate(R.layout.v3_item_download_detail_progress, parent, false));
    }

    public DownloadProgressDelegate(Context context) {
        super(context.getResources().getDimensionPixelSize(R.dimen.thumb_item_estimate_width));
    }
}
