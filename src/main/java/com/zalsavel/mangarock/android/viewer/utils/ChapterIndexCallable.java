package com.zalsavel.mangarock.android.viewer.utils;

import android.database.Cursor;
import android.util.SparseIntArray;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable that loads one manga's chapters into the given manager.
 */
public final class ChapterIndexCallable implements Callable {
    final ChapterManager manager;
    final Manga manga;

    public ChapterIndexCallable(ChapterManager chapterManager, Manga manga) {
        this.manager = chapterManager;
        this.manga = manga;
    }

    // Reads all chapters of the manga from the repository cursor and indexes them by chapter id.
    private List init() throws Exception {
        Cursor cursor = null;
        try {
            // blockingFirst blocks the calling thread until the cursor is ready.
            cursor = (Cursor) this.manager.chapterRepo.openChapterCursor(this.manga.getId(), true).blockingFirst();
            cursor.moveToFirst();
            // Each load starts from a fresh list.
            ChapterManager.chapterLooper(this.manager, new ArrayList());
            while (!cursor.isAfterLast()) {
                MangaChapter chapter = new MangaChapter().fromCursor(cursor);
                SparseIntArray chapterIndexes = ChapterManager.getChapterIndexes(this.manager);
                // The index is taken before the add, so it equals the chapter's position; the
                // first chapter maps to 0.
                chapterIndexes.put(chapter.getId(), ChapterManager.looper(this.manager).size());
                List looper = ChapterManager.looper(this.manager);
                ChapterManager chapterManager = this.manager;
                MangaSource source = this.manga.getSource();
                looper.add(ChapterManager.createChapter(chapterManager, chapter, source.getId()));
                cursor.moveToNext();
            }
            // A manga with no chapters counts as a failure.
            if (ChapterManager.looper(this.manager).isEmpty()) {
                throw new Exception("Empty chapter list!");
            }
            return ChapterManager.looper(this.manager);
        } catch (Exception e) {
            // Every failure, including the empty list, is rethrown with one message and the cause
            // kept.
            throw new Exception("Failed to load chapter list!", e);
        } finally {
            // Closes the cursor on success and failure alike; it stays null if opening failed.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @Override
    public final Object call() throws Exception {
        return this.init();
    }
}
