/*
 * View factory that inflates the section row of the download detail list into a ChapterCountHolder
 * and gives the parent a fixed 48dp height, matching type 15 in DownloadDetailAdapter.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class DownloadSectionDelegate extends SectionViewFactory {
    @Override
    public final GenericViewHolder createViewHolder(Context context, ViewGroup parent) {
        return new ChapterCountHolder(LayoutInflater.from(context).inflate(R.layout.v3_item_download_detail_section, parent, false));
    }

    public DownloadSectionDelegate(Context context) {
        super(context.getResources().getDimensionPixelSize(R.dimen.common_dimen_48dp));
    }
}
