/*
 * Callable that returns a new ChapterListResponse over a null SlotCollection;
 * SearchableChapterList uses it when there are no characters.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class EmptySearchResult implements Callable {
    public static final EmptySearchResult INSTANCE = new EmptySearchResult();

    @Override
    public final Object call() {
        return new ChapterListResponse((SlotCollection) null);
    }
}
