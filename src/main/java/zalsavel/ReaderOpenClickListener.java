/*
 * Opens the reader when a targeted manga row is tapped. It uses the row's context, the manga's mid
 * and oid, the list source and the 1-based adapter position.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;

final class ReaderOpenClickListener implements View.OnClickListener {
    private final TargetedSeriesAdapter.TargetedViewHolder listener;
    private final TargetedManga manga;
    private final String source;

    public ReaderOpenClickListener(TargetedSeriesAdapter.TargetedViewHolder listener, TargetedManga manga, String source) {
        this.listener = listener;
        this.manga = manga;
        this.source = source;
    }

    @Override public final void onClick(View view) {
        TargetedSeriesAdapter.TargetedViewHolder l = listener;
        TargetedManga m = manga;
        String s = source;
        Context context = l.itemView.getContext();
        // The fixed -1 and null arguments are the same on every tap. The position gets 1 added, so
        // an unbound holder's -1 is reported as 0.
        ReaderHelper.getInstance().openReader(context, m.mid, m.oid, -1, null, -1, s, true, l.getAdapterPosition() + 1, null);
    }

}
