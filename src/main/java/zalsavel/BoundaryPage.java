/*
 * A page kind with no data beyond BasePage, where equality compares the page index and chapter id.
 * A single shared Token instance is kept in a static field.
 */
package zalsavel;

import kotlin.jvm.internal.Intrinsics;

public final class BoundaryPage extends BasePage {
    public final static Token marker = new Token((byte) 0);

    public BoundaryPage(final long id, Chapter2 chapter, int pageIndex) {
        super(id, chapter, pageIndex);
        Intrinsics.checkParameterIsNotNull(chapter, "chapter");
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof BoundaryPage
                ? this.getPageIndex() == ((BoundaryPage) other).getPageIndex()
                        && this.getChapter().id == ((BoundaryPage) other).getChapter().id
                : false;
    }

    /**
     * Token can only be built through the byte constructor, which delegates to the private one.
     * The byte value is ignored.
     */
    public static final class Token {
        private Token() {
        }

        public Token(byte b) {
            this();
        }
    }
}
