/*
 * Receives chapter events: lists of deleted or added ids, and one chapter's Boolean downloaded
 * flag.
 */
package zalsavel;

import java.util.List;

public interface ChapterChangeListener {
    void onChaptersDeleted(List<Integer> deletedIds);
    void onChaptersAdded(List<Integer> addedIds);
    void onChapterStateChanged(Boolean downloaded, Integer chapterId);
}
