/*
 * View factory that inflates the manga header row of the download detail list into a
 * DownloadDetailViewHolder and gives the parent a fixed 136dp height, matching type 13 in
 * DownloadDetailAdapter.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class DownloadMangaDelegate extends SectionViewFactory {
    @Override
    public final GenericViewHolder createViewHolder(Context context, ViewGroup parent) {
        return new DownloadDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.v3_item_download_detail_manga, parent, false));
    }

    public DownloadMangaDelegate(Context context) {
        super(context.getResources().getDimensionPixelSize(R.dimen.common_136dp));
    }
}
