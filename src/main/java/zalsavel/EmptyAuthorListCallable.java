/*
 * Used by AuthorListModel when its authors list is null or empty. It keeps no state, so one shared
 * INSTANCE serves every call.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class EmptyAuthorListCallable implements Callable {
    public static final EmptyAuthorListCallable INSTANCE = new EmptyAuthorListCallable();

    @Override
    public final Object call() {
        return new ChapterListResponse((SlotCollection) null);
    }
}
