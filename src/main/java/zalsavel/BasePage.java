/*
 * Holds the fields that every page kind shares: a numeric id, the owning chapter and the page's
 * index within it. All three are fixed at construction, and a null chapter is rejected.
 */
package zalsavel;

import kotlin.jvm.internal.Intrinsics;

public abstract class BasePage {
    public final int pageIndex;
    public final Chapter2 chapter;
    public final long id;

    public BasePage(final long id, Chapter2 chapter, final int pageIndex) {
        Intrinsics.checkParameterIsNotNull(chapter, "chapter");
        this.id = id;
        this.pageIndex = pageIndex;
        this.chapter = chapter;
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }
    public final Chapter2 getChapter() {
        return this.chapter;
    }
}
