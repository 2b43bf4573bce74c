/*
 * Opens MangaInfoActivity for one strip item, reading the context, adapter position and
 * new-chapter flag from the owning listener's view holder when run is called.
 * MangaViewHolderClickListener passes it to SourceDialogConsumer and RunnableAction in its source
 * lookup.
 */
package zalsavel;

import android.content.Intent;

import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;

import java.util.Locale;

final class MangaClickRunnable implements Runnable {
    public MangaClickRunnable(MangaViewHolderClickListener mangaViewHolderClickListener,
                              MangaStripItem mangaStripItem, String trackingLocation, String baseOid) {

        this.owner = mangaViewHolderClickListener;
        this.manga = mangaStripItem;
        this.trackingLocation = trackingLocation;
        this.baseOid = baseOid;
    }

    public final void run() {
        MangaViewHolderClickListener mangaViewHolderClickListener = this.owner;
        MangaStripItem mangaStripItem = this.manga;
        String trackingLocation = this.trackingLocation;
        String baseOid = this.baseOid;
        Intent intent = new Intent(mangaViewHolderClickListener.holder.context,
                MangaInfoActivity.class);
        // Reuses an existing info activity in the task instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("manga_id", mangaStripItem.mangaId);
        // The tracking location is prefixed, so "home" becomes "for_you_home".
        intent.putExtra("location-tracking", String.format(Locale.US, "for_you_%s", trackingLocation));
        intent.putExtra("force-show-new-chapter", mangaViewHolderClickListener.holder.forceShowNewChapter);
        // The position is 1-based as of the moment run is called; if the holder is no longer
        // bound, getAdapterPosition returns -1 and the extra is 0.
        intent.putExtra("position-tracking", mangaViewHolderClickListener.holder.getAdapterPosition() + 1);
        intent.putExtra("base-oid-tracking", baseOid);
        mangaViewHolderClickListener.holder.context.startActivity(intent);
    }

    private final MangaViewHolderClickListener owner;
    private final MangaStripItem manga;
    private final String trackingLocation;
    private final String baseOid;
}
