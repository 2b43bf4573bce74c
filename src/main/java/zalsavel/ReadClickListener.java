/*
 * Opens the reader for the item's manga when the read button is tapped, passing the manga id and
 * the string downloads, with the other arguments left null, -1, false or 0.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

final class ReadClickListener implements View.OnClickListener {

    private final Context context;
    private final DownloadItemData item;

    public ReadClickListener(Context context, DownloadItemData item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.context;
        DownloadItemData item = this.item;
        ReaderHelper.getInstance().openReader(context, item.mangaId, null, -1, (String) null, -1, "downloads", false, 0, (String) null);
    }
}
