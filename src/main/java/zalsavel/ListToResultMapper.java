/*
 * Turns a list of manga entries into a chapter-list response. It caches one MangaInfoItem2 per
 * entry in the owner's items, so later fetches and sorts can reuse them.
 */
package zalsavel;

import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;

final class ListToResultMapper implements Function {
    private final SortableMangaSource owner;

    public ListToResultMapper(SortableMangaSource owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object o) {
        int count;
        final List<MangaEntry> items = (List<MangaEntry>) o;
        // A null or empty list yields a response with a null collection and leaves owner.items as
        // it was.
        if (items == null || items.size() == 0) {
            count = 0;
        } else {
            count = items.size();
            owner.items = new ArrayList<>(count);
            for (int i = 0; i < count; ++i) {
                owner.items.add(new MangaInfoItem2(items.get(i).manga));
            }
        }
        if (count != 0) {
            return new ChapterListResponse(new SlotList<>(owner.items));
        }
        return new ChapterListResponse((SlotCollection) null);
    }
}
