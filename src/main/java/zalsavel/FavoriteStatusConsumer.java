/*
 * Refreshes one targeted-series row when a favourite-status event names its manga. A matching
 * event updates the held TargetedManga in memory and then recolours the row through the view
 * holder.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import io.reactivex.functions.Consumer;

final class FavoriteStatusConsumer implements Consumer {
    private final TargetedSeriesAdapter.TargetedViewHolder holder;
    private final TargetedManga manga;

    @Override
    public final void accept(Object o) {
        TargetedSeriesAdapter.TargetedViewHolder holder = this.holder;
        TargetedManga manga = this.manga;
        BaseIntValue event = (BaseIntValue) o;

        // Only TaggedBoolean events are handled, and a null manga makes the consumer ignore every
        // event. The event's value must equal the manga's mid (for example, 42 and 42), and a null
        // flag skips the update.
        if (event instanceof TaggedBoolean && manga != null) {
            Boolean isFavorite = ((TaggedBoolean) event).flag;
            if (event.value == manga.mid && isFavorite != null) {
                // Update the story in-memory
                manga.isFavorite = isFavorite;
                holder.applyColors(manga);
            }
        }
    }

    public FavoriteStatusConsumer(TargetedSeriesAdapter.TargetedViewHolder holder, TargetedManga manga) {
        this.holder = holder;
        this.manga = manga;
    }
}
