/*
 * Handles a tap on a targeted-manga row. It logs a For You checkout event, then opens
 * MangaInfoActivity for that manga with tracking extras. The manga and the strings are captured
 * when the listener is created, while the row position is read at click time.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;

final class MangaItemClickListener implements View.OnClickListener {
    private final TargetedSeriesAdapter.TargetedViewHolder holder;
    private final String sectionName;
    private final String location;
    private final TargetedManga manga;
    private final String tag;

    @Override
    public final void onClick(View view) {
        TargetedSeriesAdapter.TargetedViewHolder holder = this.holder;
        String sectionName = this.sectionName;
        String location = this.location;
        TargetedManga manga = this.manga;
        String tag = this.tag;

        // The manga must be non-null here. The analytics call comes before any navigation, so the
        // event is already logged even if starting the activity throws.
        AnalyticsLogger.logForYouCheckout(sectionName, location, manga.oid, null, true);

        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, MangaInfoActivity.class);
        // REORDER_TO_FRONT brings an existing MangaInfoActivity in the task forward instead of
        // stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("manga_id", manga.mid);
        intent.putExtra("extra-is-targeted", true);
        intent.putExtra("location-tracking", tag);
        // The position is reported 1-based, so adapter position 0 becomes 1. A holder with no
        // position (NO_POSITION, -1) reports 0.
        intent.putExtra("position-tracking", holder.getAdapterPosition() + 1);

        context.startActivity(intent);
    }

    public MangaItemClickListener(TargetedSeriesAdapter.TargetedViewHolder holder, String sectionName, String location, TargetedManga manga, String tag) {
        this.holder = holder;
        this.sectionName = sectionName;
        this.location = location;
        this.manga = manga;
        this.tag = tag;
    }
}
