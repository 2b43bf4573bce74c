/*
 * Builds one header ItemWrapper per distinct source name among the slots with visible items. The
 * name comes from each slot's first item and the count from that slot's visible count. Only the
 * first slot seen for a source contributes; later slots with the same source are skipped, not
 * summed. For example, slots A:3, B:0, A:2 yield a single "A" header with 3.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MangaSourceCountCallable implements Callable {

    private final Context context;
    private final List slots;

    @Override
    public final Object call() {
        Context context = this.context;
        List slots = this.slots;
        List<ItemWrapper> items = null;
        if (slots != null && slots.size() != 0) {
            items = new ArrayList<>();
            List<String> sources = new ArrayList<>();
            List<Integer> counts = new ArrayList<>();
            for (int i = 0; i < slots.size(); ++i) {
                if (((SlotCollection) slots.get(i)).getVisibleCount() <= 0) {
                    continue;
                }
                // Each element is cast both to SlotCollection and to SlotList, and its first item
                // to DownloadMangaItem, so a visible slot must hold at least one item.
                String source = ((DownloadMangaItem) ((SlotList) slots.get(i)).items.get(0)).sourceName;
                if (!sources.contains(source)) {
                    sources.add(source);
                    int count = ((SlotCollection)slots.get(i)).getVisibleCount();
                    counts.add(count);
                }
            }
            for (int i = 0; i < sources.size(); ++i) {
                String source = sources.get(i);
                int count = counts.get(i);
                String headerText = context.getString(R.string.manga_list_MangaSource_has_d_manga, source, count);
                items.add(new ItemWrapper(count, headerText));
            }
        }
        // Null or empty input gives an empty list, never null.
        return items == null ? new ArrayList<>() : items;
    }

    public MangaSourceCountCallable(Context context, List slots) {
        this.context = context;
        this.slots = slots;
    }

}
