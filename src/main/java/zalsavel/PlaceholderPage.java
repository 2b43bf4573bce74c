/*
 * A page kind that keeps only its chapter and page index, and whatever id is passed, the stored id
 * is always -1. Equality looks only at the page index, so placeholders from different chapters
 * compare equal.
 */
package zalsavel;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderPage extends BasePage {
    public final static Marker marker = new Marker((byte) 0);

    public PlaceholderPage(final long id, Chapter2 chapter, int pageIndex) {
        super(-1L, chapter, pageIndex);
        Intrinsics.checkParameterIsNotNull(chapter, "chapter");
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof PlaceholderPage ? this.getPageIndex() == ((PlaceholderPage) other).getPageIndex() : false;
    }

    @Override
    public final int hashCode() {
        // BasePage does not override hashCode, so this is Object's identity hash plus the page
        // index.
        return super.hashCode() + this.getPageIndex();
    }

    public static final class Marker {
        private Marker() {
        }

        public Marker(byte b) {
            this();
        }
    }
}
