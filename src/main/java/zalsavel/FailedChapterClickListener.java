/*
 * Opens DownloadFailedChapterActivity for one manga, passing its source id and manga id as int
 * extras under the keys source-id and manga-id.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.failed.DownloadFailedChapterActivity;

final class FailedChapterClickListener implements View.OnClickListener {
    private final Context context;
    private final DownloadItemData2 item;

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        DownloadItemData2 data = this.item;
        // The context captured at bind time starts the activity.
        Intent intent = new Intent(context, DownloadFailedChapterActivity.class);
        // The ids are read from the item at click time, and the receiving screen must use these
        // same key strings.
        intent.putExtra("source-id", data.sourceId);
        intent.putExtra("manga-id", data.mangaId);
        context.startActivity(intent);
    }

    public FailedChapterClickListener(Context context, DownloadItemData2 item) {
        this.context = context;
        this.item = item;
    }
}
