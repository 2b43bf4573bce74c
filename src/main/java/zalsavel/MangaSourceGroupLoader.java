/*
 * Emits one list of per-source header items for the page, then completes, when grouping by source
 * is switched on in preferences. Rows are grouped by their detail string in first-seen order. Each
 * group's row total is formatted into a header that also carries the subtitle of the group's first
 * row. If the preference is off, the page is null, or no rows are in range, an empty list is
 * emitted.
 */
package zalsavel;

import android.content.Context;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MangaSourceGroupLoader implements ObservableOnSubscribe {

    private final Context context;
    private final CursorPagedList page;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Context context = this.context;
        CursorPagedList page = this.page;
        List<ItemWrapper> items = null;
        if (CategoryFilterManager.getInstance().prefs.getBoolean("favorites-group-by-sources") && page != null && page.cursor.getCount() - page.getSize() != 0) {
            items = new ArrayList<>();
            List<String> sourceNames = new ArrayList<>();
            List<String> sourceAuthors = new ArrayList<>();
            Map<String, Integer> countMap = new HashMap<>();
            // Only the first getCount() - getSize() rows are scanned. A negative difference passes
            // the check above but runs no iterations, so the list stays empty. Example: details X,
            // Y, X give X:2, then Y:1.
            for (int i = 0; i < page.cursor.getCount() - page.getSize(); ++i) {
                String sourceName = ((NewUpdatesHeaderItem) page.getRow(i)).detail;
                if (!sourceNames.contains(sourceName)) {
                    sourceNames.add(sourceName);
                    sourceAuthors.add((((NewUpdatesHeaderItem) page.getRow(i)).subtitle));
                }
                countMap.put(sourceName, countMap.get(sourceName) == null ? 1 : countMap.get(sourceName) + 1);
            }
            for (int i = 0; i < sourceNames.size(); ++i) {
                String source = sourceNames.get(i);
                String sourceAuthor = sourceAuthors.get(i);
                int count = countMap.get(source);
                String headerText = context.getString(R.string.manga_list_MangaSource_has_d_manga, source, count);
                items.add(new ItemWrapper(count, headerText, sourceAuthor));
            }
        }

        emitter.onNext(items == null ? new ArrayList<>() : items);
        emitter.onComplete();
    }

    public MangaSourceGroupLoader(Context context, CursorPagedList page) {
        this.context = context;
        this.page = page;
    }

}
