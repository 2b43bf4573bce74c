/*
 * DownloadBaseViewHolder for the main list that reports no badge and a null status icon for every
 * item, whatever the DownloadItem holds.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;

public final class DownloadMainViewHolder extends DownloadBaseViewHolder {
    public DownloadMainViewHolder(CardViewBinding cardViewBinding) {
        super(cardViewBinding);
    }

    @Override
    public final boolean hasBadge(DownloadItem downloadItem) {
        return false;
    }

    @Override
    public final MangaThumbItem.DownloadProgressType getStatusIcon(DownloadItem downloadItem) {
        return null;
    }
}
