/*
 * Builds a single header ItemWrapper that counts every cursor row under the default manga source's
 * name.
 */
package zalsavel;

import android.content.Context;
import android.database.Cursor;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.util.ArrayList;
import java.util.List;

public final class SourceCountBuilder {

    public static SourceCountBuilder instance;

    /**
     * Resolved when the builder is constructed, so AppComponentHolder.instance must already be set
     * by then.
     */
    private MangaSourceStore mangaSourceProvider = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository;

    public List<ItemWrapper> buildSourceCount(Context context, Cursor cursor) {
        List<ItemWrapper> items = null;
        MangaSource source;
        if (cursor != null && cursor.getCount() != 0) {
            try {
                // blockingFirst waits on the calling thread for the default source. Any failure
                // returns null, as does a null or empty cursor.
                source = (MangaSource) mangaSourceProvider.getDefaultSource().blockingFirst();
            } catch (Exception e) {
                return items;
            }
            items = new ArrayList<>();
            int count = cursor.getCount();
            // For example, a cursor of 12 rows gives one entry with count 12 and text formatted
            // with the source name and 12.
            String headerText = context.getString(R.string.manga_list_MangaSource_has_d_manga, source.getSourceName(), count);
            items.add(new ItemWrapper(count, headerText));
        }
        return items;
    }

}
