/*
 * Opens MangaInfoActivity for the item's manga when the header info area is tapped, passing the
 * manga id and a location-tracking value of downloads as extras.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;

final class MangaInfoClickListener implements View.OnClickListener {
    private final Context context;
    private final DownloadItemData item;

    public MangaInfoClickListener(Context context, DownloadItemData item) {
        this.context = context;
        this.item = item;

    }

    @Override
    public final void onClick(View v) {
        Context context = this.context;
        DownloadItemData item = this.item;

        Intent intent = new Intent(context, MangaInfoActivity.class);
        intent.putExtra("manga_id", item.mangaId);
        intent.putExtra("location-tracking", "downloads");
        // context comes from the item view; starting an activity from a non-Activity context
        // without FLAG_ACTIVITY_NEW_TASK throws.
        context.startActivity(intent);

    }
}
