/*
 * Chapter-level failure modelled as a page entry that carries an error code and the throwable
 * behind it.
 */
package zalsavel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents failure of a chapter.
 */
public final class ChapterError extends BasePage {

    public final int code;
    public final Throwable cause;

    public ChapterError(long chapterId, int code, Throwable cause, Chapter2 chapter, int defaultsMask) {
        super(chapterId, chapter, 0);
        Intrinsics.checkParameterIsNotNull(chapter, "chapter");
        this.code = code;
        this.cause = cause;
    }

    @Override
    public boolean equals(Object other) {
        // Equality ignores code and cause, so two errors match whenever their page index and
        // chapter id match.
        return ((other instanceof ChapterError)
                && (((ChapterError) other).getPageIndex() == getPageIndex())
                && (getChapter().id
                == ((ChapterError) other).getChapter().id));
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal errors hash alike; page index 2 in chapter 7
        // gives 31 * 2 + 7 = 69.
        return 31 * getPageIndex() + getChapter().id;
    }

}
