/*
 * Keeps one flat, ordered list of pages drawn from several chapters next to the list of those
 * chapters, and logs each page edit as a DataChange in actions so the log mirrors the edits in
 * order. Chapter-level methods find a chapter's block by chapter id, then append, prepend, insert,
 * replace or rebuild it, and the loading-page methods add or drop a boundary page at either end.
 * Page edits go through insertPage, insertPages, removePage, removePages and replacePage, which
 * log first and then edit; clear logs a single CLEAR and empties both lists.
 */
package zalsavel;

import com.zalsavel.mangarock.android.viewer.utils.ChapterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;

public final class ChapterPageList {

    /**
     * prependChapter and insertChapter place a chapter before the first one with a larger order,
     * so this list stays sorted by order if it already was.
     */
    public ArrayList<Chapter2> chapters;
    public ArrayList<BasePage> pages;
    /**
     * Each entry records the change type, the offset in pages at the moment of the edit and the
     * affected pages, appended in the order the edits are applied.
     */
    public final ArrayList<DataChange> actions;
    public final ChapterManager chapterManager;
    /**
     * Starts at -1, so until a caller sets it any chapter with order -1 or more passes the order
     * test in isChapterPending.
     */
    public int currentChapterNumber;

    public ChapterPageList() {
        this(new ChapterManager());
    }

    private ChapterPageList(ChapterManager chapterManager) {
        this.chapterManager = chapterManager;
        this.chapters = new ArrayList<>();
        this.pages = new ArrayList<>();
        this.actions = new ArrayList<>();
        this.currentChapterNumber = -1;
    }

    /**
     * Linear scan for the page whose pageIndex equals the first argument and whose chapter id
     * equals the second; returns its position in pages, or -1.
     */
    public final int indexOfPage(int chapterIndex, int chapterId) {
        int currentIndex = 0;
        for (final BasePage page : pages) {
            if (page.pageIndex == chapterIndex && page.chapter.id == chapterId) {
                return currentIndex;
            }
            currentIndex++;
        }
        return -1;
    }

    /**
     * False when the chapter has no pages. Otherwise all three must hold: order at or past
     * currentChapterNumber, last page a ReadingBreakPageItem, and serverTime above zero.
     */
    public final boolean isChapterPending(Chapter2 currentChapter) {
        if (currentChapter.pages != null) {
            // The order test runs first; if it passes, an empty but non-null pages list makes
            // CollectionsKt.last throw NoSuchElementException.
            return currentChapter.order >= this.currentChapterNumber &&
                    CollectionsKt.last(currentChapter.pages) instanceof ReadingBreakPageItem &&
                    currentChapter.serverTime > 0;
        }
        return false;

    }

    public final void appendChapter(Chapter2 chapter) {
        chapters.add(chapter);

        // Pages go in at the current end as one INSERT; a chapter without pages is still added to
        // chapters.
        final ArrayList<BasePage> pageList = chapter.pages;
        if (pageList != null) {
            this.insertPages(pageList, pages.size());
        }
    }

    public final int replaceChapterPages(Chapter2 chapter,
                                         ArrayList<BasePage> newPages) {
        // index of the first page of this chapter, -1 if none
        int index = -1;
        int currentIndex = 0;
        for (final BasePage basePage : pages) {
            if (basePage.chapter.id == chapter.id) {
                index = currentIndex;
                break;
            }
            currentIndex++;
        }

        // index is found before removal, so it marks where the chapter's block began; if none of
        // its pages were listed it stays -1, insertPages does nothing, yet chapter.pages is still
        // replaced. Example: [A1,A2,B1,B2] with new B pages gives index 2 and [A1,A2,B1',B2'].
        if (chapter.pages != null) {
            this.removePages(chapter.pages);
        }
        chapter.setPages(newPages);
        this.insertPages(newPages, index);
        return index;
    }

    public final int removeChapterPages(Chapter2 chapter) {
        BasePage pageWithIndex = null;
        for (final BasePage basePage : pages) {
            if (basePage.chapter.id == chapter.id) {
                pageWithIndex = basePage;
                break;
            }
        }
        // Throws when no page of this chapter is in the list at all.
        if (pageWithIndex == null) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }

        // Identity check of the first listed page of this chapter against the first element of
        // chapter.pages; the same object means the method returns -1 and changes nothing.
        if (pageWithIndex == (chapter.pages != null ? CollectionsKt.firstOrNull(chapter.pages) : null)) {
            return -1;
        }
        // This scan stops on the same page as the first loop, so index is the start of the
        // chapter's block.
        int index = -1;
        int currentIndex = 0;
        for (final BasePage basePage : pages) {
            if (basePage.chapter.id == chapter.id) {
                index = currentIndex;
                break;
            }
            currentIndex++;
        }
        if (index < 0) {
            return -1;
        }
        // Gathers every listed page carrying this chapter id, not just those in chapter.pages, so
        // the old block is dropped as one DELETE logged at index.
        final List<BasePage> chapterPages = new ArrayList<>();
        for (final BasePage page : pages) {
            if (page.chapter.id == chapter.id) {
                chapterPages.add(page);
            }
        }
        removePages(chapterPages);
        if (chapter.pages != null) {
            // Example: [A1,B1,B2,C1] with B's pages now [B1',B2',B3'] returns 1 and leaves
            // [A1,B1',B2',B3',C1].
            this.insertPages(chapter.pages, index);
        }
        return index;
    }

    /**
     * This function can only call when the page list has valid pages
     *
     * @param nextChapter New chapter, will be added after most far chapter.
     */
    public final void appendChapterWithPages(Chapter2 nextChapter) {
        this.chapters.add(nextChapter);

        final ArrayList<BasePage> nextPages = nextChapter.pages;
        if (nextPages != null) {
            final ArrayList<BasePage> tempPages = new ArrayList<>(nextPages);

            // The first new page overwrites the current last page as an UPDATE and the rest are
            // inserted after it: [A1,A2,X] with next pages [B1,B2] gives [A1,A2,B1,B2]. An empty
            // pages list makes get(0) throw.
            this.replacePage(tempPages.get(0), pages.size() - 1);
            tempPages.remove(0);

            this.insertPages(tempPages, pages.size());
        }
    }

    public final void prependChapter(Chapter2 previousChapter) {
        int index = -1;
        int currentIndex = 0;
        for (final Chapter2 chapter : chapters) {
            // The chapter goes before the first chapter with a larger order; when none is larger,
            // index stays -1 and ArrayList.add throws IndexOutOfBoundsException.
            if (chapter.order > previousChapter.order) {
                index = currentIndex;
                break;
            }
            currentIndex++;
        }
        chapters.add(index, previousChapter);

        final ArrayList<BasePage> previousChapterPages = previousChapter.pages;
        if (previousChapterPages != null) {
            // The current first page is dropped before the chapter's pages go in at 0: [X,A1,A2]
            // with previous pages [P1,P2] becomes [P1,P2,A1,A2].
            removePage(0);
            this.insertPages(previousChapterPages, 0);
        }
    }

    /**
     * The second argument shadows the field and is used as a position in pages; the chapter itself
     * is placed by order as in prependChapter, with the same exception when no chapter has a
     * larger order.
     */
    public final void insertChapter(Chapter2 middleChapter, int currentChapterNumber) {
        int index = -1;
        int currentIndex = 0;
        for (final Chapter2 chapter : chapters) {
            if (chapter.order > middleChapter.order) {
                index = currentIndex;
                break;
            }
            currentIndex++;
        }
        chapters.add(index, middleChapter);

        // This local shadows the field and holds the chapter's own pages.
        final ArrayList<BasePage> pages = middleChapter.pages;
        if (pages != null) {
            this.insertPages(pages, currentChapterNumber);
        }
    }

    public final void clear() {
        // With pages already empty, nothing is logged and chapters is left untouched.
        if (pages.size() == 0) {
            return;
        }

        final DataChange dataChange = new DataChange();
        dataChange.type = ChangeType.CLEAR;
        actions.add(dataChange);

        pages.clear();
        chapters.clear();

    }

    /* Loading page section */

    /**
     * @param loadingPage the loading page indicator.
     * @return true if this loading page as prepend to page list.
     */
    public final boolean prependLoadingPage(BoundaryPage loadingPage) {
        // Identity comparison with the current first page; pages.get(0) throws on an empty list,
        // so at least one page must be present.
        final boolean hasInsert = pages.get(0) != loadingPage;
        if (hasInsert) {
            this.insertPage(loadingPage, 0);
        }
        return hasInsert;
    }

    public final boolean removeFirstLoadingPage(BoundaryPage loadingPage) {
        final boolean hasRemove = pages.get(0) == loadingPage;
        if (hasRemove) {
            removePage(0);
        }
        return hasRemove;
    }

    public final boolean appendLoadingPage(BoundaryPage loadingPage) {
        // CollectionsKt.last throws NoSuchElementException on an empty list; the same holds for
        // removeLastLoadingPage.
        final boolean hasAppend = CollectionsKt.last(pages) != loadingPage;
        if (hasAppend) {
            this.insertPage(loadingPage, pages.size());
        }
        return hasAppend;
    }

    public final boolean removeLastLoadingPage(BoundaryPage loadingPage) {
        final boolean hasRemove = CollectionsKt.last(pages) == loadingPage;
        if (hasRemove) {
            removePage(pages.size() - 1);
        }
        return hasRemove;
    }

    /* Loading page section */

    private void insertPage(BasePage page, int position) {
        // A negative position skips both the log entry and the edit, keeping actions and pages in
        // step; every helper here logs before it edits.
        if (position < 0) {
            return;
        }
        final DataChange dataChange = new DataChange();
        dataChange.type = ChangeType.INSERT;
        dataChange.items.add(page);
        dataChange.offset = position;
        actions.add(dataChange);

        pages.add(position, page);
    }

    /**
     * The parameter shadows the field; this.pages is the list edited, and all given pages form a
     * single INSERT entry.
     */
    private void insertPages(List<? extends BasePage> pages,
                             int position) {
        if (position < 0) {
            return;
        }
        final DataChange dataChange = new DataChange();
        dataChange.type = ChangeType.INSERT;
        dataChange.items.addAll(pages);
        dataChange.offset = position;
        actions.add(dataChange);
        this.pages.addAll(position, pages);
    }

    private void removePage(int position) {
        if (position < 0) {
            return;
        }
        final DataChange dataChange = new DataChange();
        dataChange.type = ChangeType.DELETE;
        final BasePage basePage = pages.get(position);
        dataChange.items.add(basePage);
        dataChange.offset = position;
        actions.add(dataChange);

        pages.remove(position);
    }

    final void removePages(List<? extends BasePage> pages) {
        if (pages.isEmpty()) {
            return;
        }
        // The offset is read before removal; removeAll then drops every equal element wherever it
        // sits, so the entry describes one run only when the given pages lie adjacent and in
        // order. If the first given page is absent, the offset is -1.
        final int firstPage = this.pages.indexOf(pages.get(0));
        final DataChange dataChange = new DataChange();
        dataChange.type = ChangeType.DELETE;
        dataChange.items.addAll(pages);
        dataChange.offset = firstPage;
        actions.add(dataChange);

        this.pages.removeAll(pages);
    }

    /**
     * Overwrites in place as one UPDATE; the length of pages is unchanged.
     */
    private void replacePage(BasePage basePage, int position) {
        if (position < 0) {
            return;
        }
        final DataChange dataChange = new DataChange();
        dataChange.type = ChangeType.UPDATE;
        dataChange.items.add(basePage);
        dataChange.offset = position;
        actions.add(dataChange);

        pages.set(position, basePage);
    }
}
