/*
 * Per-chapter callback holding a page list, the current chapter, its optional previous and next
 * chapters and a collector list; it returns true for a chapter whose id matches none of the three.
 * Such a chapter first has its pages taken out of the page list, its progress zeroed and its pages
 * cleared, and is then added to the collector. Each chapter whose id differs from the current one,
 * kept or not, gets downloadState 0.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChapterPageList$1 extends Lambda implements Function1 {
   final ChapterPageList chapterPageList;
   final Chapter2 currentChapter;
   final Chapter2 previousChapter;
   final Chapter2 nextChapter;
   final ArrayList removedChapters;

   @Override
   public final Object invoke(Object item) {
      Chapter2 chapter = (Chapter2)item;
      boolean remove = false;
      // Chapters are matched by id, not by reference; a null neighbour matches nothing.
      if (chapter.id != this.currentChapter.id) {
         boolean notAdjacent;
         adjacentCheck: {
            int chapterId = chapter.id;
            Chapter2 adjacent;
            if (this.previousChapter != null) {
               adjacent = this.previousChapter;
               if (chapterId == adjacent.id) {
                  notAdjacent = false;
                  break adjacentCheck;
               }
            }

            chapterId = chapter.id;
            if (this.nextChapter != null) {
               adjacent = this.nextChapter;
               if (chapterId == adjacent.id) {
                  // remove is still false at this point, so a chapter matching nextChapter is
                  // kept.
                  notAdjacent = remove;
                  break adjacentCheck;
               }
            }

            notAdjacent = true;
         }

         remove = notAdjacent;
      }

      if (remove) {
         List chapterPages;
         // Pages leave through removePages, so the deletion is logged in that list's actions.
         if (chapter.pages != null) {
            chapterPages = (List)chapter.pages;
            this.chapterPageList.removePages(chapterPages);
         }

         // Progress is set on the field and also pushed through progressSubject, so subscribers
         // see 0 too.
         chapter.progress = 0;
         chapter.progressSubject.onNext(0);
         chapter.setPages(null);
         this.removedChapters.add(chapter);
      }

      if (chapter.id != this.currentChapter.id) {
         chapter.downloadState = 0;
      }

      return remove;
   }

   public ChapterPageList$1(ChapterPageList chapterPageList, Chapter2 currentChapter, Chapter2 previousChapter, Chapter2 nextChapter, ArrayList removedChapters) {
      super(1);
      this.chapterPageList = chapterPageList;
      this.currentChapter = currentChapter;
      this.previousChapter = previousChapter;
      this.nextChapter = nextChapter;
      this.removedChapters = removedChapters;
   }
}
