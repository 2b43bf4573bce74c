/*
 * Holds the chapter list and a SparseIntArray of int-to-int chapter indexes for the viewer, with
 * chapterRepo filled by dependency injection when the manager is constructed. Static helpers take
 * the manager explicitly to read the index map and to get or replace the chapter list.
 * createChapter wraps a MangaChapter and source id into a Chapter2 without touching the manager's
 * state.
 */
package com.zalsavel.mangarock.android.viewer.utils;

import android.util.SparseIntArray;

import com.zalsavel.mangarock.android.lib.model.MangaChapter;

import java.util.List;

import javax.inject.Inject;

import zalsavel.AppComponentHolder;
import zalsavel.ChapterRepository;
import zalsavel.Chapter2;

public final class ChapterManager {
    @Inject
    public ChapterRepository chapterRepo;
    public SparseIntArray chapterIndexes = new SparseIntArray();
    /**
     * Null until chapterLooper assigns it; the field then holds the caller's list itself, not a
     * copy.
     */
    public List<Chapter2> chapters;

    public ChapterManager() {
        // Injection runs here so chapterRepo is set before any caller can use the new instance.
        AppComponentHolder.instance.appInjector.inject(this);
    }

    public static final SparseIntArray getChapterIndexes(ChapterManager chapterManager) {
        return chapterManager.chapterIndexes;
    }

    public static final Chapter2 createChapter(ChapterManager chapterManager, MangaChapter mangaChapter, int sourceId) {
        return new Chapter2(mangaChapter, sourceId);
    }

    /**
     * Static accessors that ChapterIndexCallable uses to read and replace the chapter list.
     */
    public static final List looper(ChapterManager chapterManager) {
        return chapterManager.chapters;
    }

  public static final void chapterLooper(ChapterManager chapterManager, List chapters) {
    chapterManager.chapters = chapters;
  }
}
