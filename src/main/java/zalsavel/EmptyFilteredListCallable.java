/*
 * Used by FilteredAuthorListModel when it has no authors. It returns a response with no slot
 * collection through one shared INSTANCE.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class EmptyFilteredListCallable implements Callable {
    public static final EmptyFilteredListCallable INSTANCE = new EmptyFilteredListCallable();

    @Override
    public final Object call() {
        return new ChapterListResponse((SlotCollection) null);
    }
}
