/*
 * Binds the header row of the download detail list. Its six child views are looked up once in the
 * constructor, then each bindData fills them from a DownloadItemData. It also attaches click
 * listeners that open the manga info screen or the reader for that manga.
 */
package zalsavel;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

public final class DownloadDetailViewHolder extends GenericViewHolder {
    private TextView nameView;

    private Thumbnail thumbnail;

    private View infoView;

    private Button readButton;

    private TextView storageView;

    private TextView chapterView;

    public DownloadDetailViewHolder(View itemView) {
        super(itemView);

        thumbnail = itemView.findViewById(R.id.download_detail_manga_thumbnail);
        nameView = itemView.findViewById(R.id.download_detail_manga_name);
        infoView = itemView.findViewById(R.id.download_detail_manga_info);
        readButton = itemView.findViewById(R.id.download_detail_manga_read);
        storageView = itemView.findViewById(R.id.download_detail_manga_storage);
        chapterView = itemView.findViewById(R.id.download_detail_manga_chapter);
    }

    @Override
    public final void bindData(Object data) {
        // The casts throw ClassCastException unless data is an ItemWrapper whose data is a
        // DownloadItemData, as in the type 13 rows built by MangaDownloadPresenter.buildItems.
        ItemWrapper wrapper = (ItemWrapper) data;
        Context context = this.itemView.getContext();
        DownloadItemData item = (DownloadItemData) wrapper.data;
        this.nameView.setText(item.mangaName);
        Thumbnail thumbnail = this.thumbnail;
        Workspace workspace = Workspace.getInstance();

        int sourceId = item.sourceId;
        int mangaId = item.mangaId;

        // In restrict mode the thumbnail gets an empty string instead of the formatRange value
        // built from sourceId and mangaId.
        thumbnail.setImageUrl(workspace.isRestrictMode() ? "" : workspace.prefs.formatRange(sourceId, mangaId));
        // chapterCount and storageSize are 0 for items made by the four-argument DownloadItemData
        // constructor; otherwise a storageSize of 5242880 is shown as 5.0.
        chapterView.setText(context.getString(R.string.download_d_chapter_download, item.chapterCount));
        // storage size is shown in megabytes
        this.storageView.setText(context.getString(R.string.download_storage_used, item.storageSize / 1024.0F / 1024.0F));
        this.infoView.setOnClickListener(new MangaInfoClickListener(context, item));
        this.readButton.setText(item.hasReadProgress ? R.string.manga_info_btn_Resume : R.string.manga_info_btn_Read);
        this.readButton.setOnClickListener(new ReadClickListener(context, item));
    }
}
