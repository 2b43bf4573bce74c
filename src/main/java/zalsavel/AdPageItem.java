/*
 * A page entry that pairs an AdSource handler with the chapter and position kept by BasePage. Two
 * entries are equal when their page index and chapter id match, and the handler and id play no
 * part.
 */
package zalsavel;

import kotlin.jvm.internal.Intrinsics;

public final class AdPageItem extends BasePage {
    public final AdSource handler;

    public AdPageItem(final long id, AdSource handler, Chapter2 chapter, int pageIndex) {
        super(id, chapter, pageIndex);
        Intrinsics.checkParameterIsNotNull(handler, "handler");
        Intrinsics.checkParameterIsNotNull(chapter, "chapter");
        this.handler = handler;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof AdPageItem
                ? this.getPageIndex() == ((AdPageItem) other).getPageIndex()
                        && this.getChapter().id == ((AdPageItem) other).getChapter().id
                : false;
    }

    @Override
    public final int hashCode() {
        // For example, page index 3 in chapter 10 hashes to 3 * 31 + 10 = 103, which uses the same
        // fields that equals compares.
        return this.getPageIndex() * 31 + this.getChapter().id;
    }
}
