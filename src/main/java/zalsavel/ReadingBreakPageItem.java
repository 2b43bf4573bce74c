/*
 * A page placed between chapters. It holds the next chapter, a list of widget models and a
 * selection flag. Equality and hashing use only the page index and the chapter id, so id,
 * nextChapter, items and selected never affect comparisons. The nested Builder holds the same
 * constructor values plus a mutable item list and a selection flag.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;

public final class ReadingBreakPageItem extends BasePage {
    public final Chapter2 nextChapter;
    public List<? extends ModelBase2> items;
    public boolean selected;

    /**
     * True if any widget is a HandlerModel (native ad); an empty list gives false.
     */
    public final boolean hasNativeAd() {
        for (ModelBase2 item : this.items) {
            if (item instanceof HandlerModel) {
                return true;
            }
        }
        return false;
    }

    private ReadingBreakPageItem(long id, Chapter2 chapter, int index, Chapter2 nextChapter) {
        super(id, chapter, index);
        this.nextChapter = nextChapter;
        // Items start empty, so hasNativeAd returns false until the list is replaced.
        this.items = new ArrayList();
    }

    /**
     * Passes only the first four arguments to the private constructor.
     */
    public ReadingBreakPageItem(long id, Chapter2 chapter, int index, Chapter2 nextChapter, byte b) {
        this(id, chapter, index, nextChapter);
    }

    @Override
    public final boolean equals(Object other) {
        boolean chapterMatches = false;
        if (!(other instanceof ReadingBreakPageItem)) {
            return false;
        }
        boolean indexMatches;
        ReadingBreakPageItem readingBreakPageItem = (ReadingBreakPageItem) other;
        if (getPageIndex() == readingBreakPageItem.getPageIndex()) {
            indexMatches = true;
        } else {
            indexMatches = false;
        }
        if (indexMatches) {
            // Chapters are compared by id, not by reference.
            if (getChapter().id == readingBreakPageItem.getChapter().id) {
                chapterMatches = true;
            }
            if (chapterMatches) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal pages share an index and a chapter id, so they produce the same hash. Example:
        // index 2 and chapter id 5 give 2*31+5 = 67.
        return (getPageIndex() * 31) + getChapter().id;
    }

    public static final class Builder {
        public boolean selected;
        public final long id;
        public final Chapter2 chapter;
        public final int index;
        public final Chapter2 nextChapter;
        public final ArrayList<ModelBase2> items;

        public Builder(long id, Chapter2 chapter, int index, Chapter2 nextChapter) {
            this.id = id;
            this.chapter = chapter;
            this.index = index;
            this.nextChapter = nextChapter;
            this.items = new ArrayList<>();
        }
    }
}
