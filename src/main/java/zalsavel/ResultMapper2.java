/*
 * Maps the chapter list emitted by the repository into a ChapterListResponse, wrapping each entry
 * as a ReadingItem through MangaAdListLoader.wrapItems; a null list becomes an empty item list.
 */
package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

final class ResultMapper2 implements Function {
    private final MangaAdListLoader mangaAdListLoader;

    public ResultMapper2(MangaAdListLoader mangaAdListLoader) {
        this.mangaAdListLoader = mangaAdListLoader;
    }

    @Override
    public final Object apply(Object t) {
        List<ReadingItem> items = MangaAdListLoader.wrapItems((List) t);
        ChapterSourceList chapterSourceList = new ChapterSourceList(items);

        return new ChapterListResponse(chapterSourceList);
    }
}
