/*
 * Loads a manga's chapter list together with the ids of its updated chapters, narrows the list to
 * what a chapter block should show, and reports the outcome through loadState and the block's
 * rowSpan. loadData zips chapterRepository.loadChapters with fetchUpdatedChapterIds, which
 * subclasses supply. The zip function writes chapters, chapterCount and newChapterIds, and outside
 * updates mode also recentManga and pageCount, then yields whether any chapters were found. The
 * work runs on an IO thread, so the fields are volatile and results are published with postValue.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import zalsavel.MangaBlock;
import io.reactivex.functions.BiFunction;
import zalsavel.ChapterRepository;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import zalsavel.AppComponentHolder;
import zalsavel.LoadState;
import zalsavel.Logger;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import zalsavel.RecentMangaStore;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import zalsavel.CategoryFilterManager;
import android.arch.lifecycle.ViewModel;

public abstract class ChapterBaseViewModel extends ViewModel {
    public static final Companion Companion = new Companion((byte) 0);
    private static final Logger logger = Logger.createLogger().tag("ChapterLoadInfo").reset();
    public volatile RecentManga recentManga;
    public volatile List<? extends MangaChapter> chapters;
    public volatile int chapterCount;
    public volatile Collection<Integer> newChapterIds;
    public volatile int pageCount;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final RecentMangaStore recentRepository;
    final ChapterRepository chapterRepository;
    /**
     * Starts as LOADING. loadData posts SUCCESS or ERROR when it finishes.
     */
    public final MutableLiveData<LoadState> loadState;

    /**
     * Recent-manga records come from cacheRepository and chapters from purchaseHelperRepository.
     */
    public ChapterBaseViewModel() {
        AppRepositoryManager manager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        recentRepository = manager.cacheRepository;
        AppRepositoryManager manager1 = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        chapterRepository = manager1.purchaseHelperRepository;
        MutableLiveData<LoadState> data = new MutableLiveData<>();
        data.setValue(LoadState.LOADING);
        loadState = data;
    }

    public static final RecentMangaStore getRecentRepository(ChapterBaseViewModel model) {
        return model.recentRepository;
    }

    public static final Logger getLogger() {
        return logger;
    }

    protected final ChapterRepository getChapterRepository() {
        return chapterRepository;
    }

    /**
     * byUpdates picks between update mode and reading-progress mode. onlyNew only matters in
     * update mode, where it restricts the list to new chapter ids.
     */
    public final void loadData(final MangaBlock block, final boolean byUpdates, final boolean onlyNew) {
        logger.debug("call load data", new Object[0]);
        final int mangaId = block.index;
        // The zip emits once both sources have emitted, pairing their first values. An error from
        // either source goes to the error consumer below.
        Observable zipped = Observable.zip((ObservableSource) chapterRepository.loadChapters(block.index, true), (ObservableSource) fetchUpdatedChapterIds(mangaId), new BiFunction() {
            @Override
            public final Object apply(Object first, Object second) {
                boolean loaded = false;
                List listData = (List) first;
                Collection listNewsId = (Collection) second;
                // A null or empty chapter list leaves every field untouched and returns false, so
                // the subscriber sets rowSpan 1 and posts ERROR.
                if (listData == null || listData.isEmpty()) {
                    ChapterBaseViewModel.getLogger().info("load data no chapter found!!!! WTF", new Object[0]);
                } else {
                    ChapterBaseViewModel.this.chapterCount = listData.isEmpty() ? 0 : listData.size();
                    ChapterBaseViewModel.getLogger()
                            .warn(new StringBuilder("has chapter list size = ").append(ChapterBaseViewModel.this.chapterCount)
                            .toString(), new Object[0]);
                    ChapterBaseViewModel.this.newChapterIds = listNewsId;
                    ChapterBaseViewModel.this.chapters = listData;
                    if (byUpdates) {
                        // Example: chapters with ids [1, 2, 3, 4] and new ids {3, 9} give chapters
                        // = [3]. No cap of five applies on this path.
                        if (onlyNew && listNewsId != null && !listNewsId.isEmpty()) {
                            List<MangaChapter> filtered = new ArrayList<>();
                            for (Object item : listData) {
                                if (listNewsId.contains(((MangaChapter) item).getId())) {
                                    filtered.add((MangaChapter) item);
                                }
                            }
                            ChapterBaseViewModel.this.chapters = filtered;
                        } else {
                            // The reversal is done in place on the list the repository emitted,
                            // because chapters still refers to listData here.
                            if (CategoryFilterManager.getSortOrder() == 2) {
                                Collections.reverse(ChapterBaseViewModel.this.chapters);
                            }
                            List<? extends MangaChapter> current = ChapterBaseViewModel.this.chapters;
                            // Example: eight chapters keep the first five after any reversal.
                            // subList returns a view over the same list.
                            if ((current == null || current.isEmpty() ? 0 : current.size()) > 5) {
                                ChapterBaseViewModel.this.chapters = ChapterBaseViewModel.this.chapters.subList(0, 5);
                            }
                        }
                    } else {
                        // The recent record for this manga names the chapter last opened. That
                        // chapter's page count is stored only if the chapter repository finds it.
                        ChapterBaseViewModel.this.recentManga = ChapterBaseViewModel.getRecentRepository(ChapterBaseViewModel.this).getRecent(mangaId);
                        MangaChapter chapterCurrentOpen = ChapterBaseViewModel.this.chapterRepository
                                .getChapter(ChapterBaseViewModel.this.recentManga.getChapId());
                        if (chapterCurrentOpen != null) {
                            ChapterBaseViewModel.this.pageCount = chapterCurrentOpen.getNumPages();
                        }
                        // When updated ids exist, they win: the list is filtered to them with no
                        // cap, whether or not onlyNew is set.
                        if (listNewsId != null && !listNewsId.isEmpty()) {
                            List<MangaChapter> filtered = new ArrayList<>();
                            for (Object item : listData) {
                                if (listNewsId.contains(((MangaChapter) item).getId())) {
                                    filtered.add((MangaChapter) item);
                                }
                            }
                            ChapterBaseViewModel.this.chapters = filtered;
                        } else {
                            // Example: last opened order 10 and chapter orders 9 to 14 leave 11,
                            // 12, 13 and 14. If the open chapter is not found, the whole list goes
                            // on to the cap of five.
                            if (chapterCurrentOpen != null) {
                                // only chapters after the one last opened
                                List<MangaChapter> filtered = new ArrayList<>();
                                for (Object item : listData) {
                                    if (((MangaChapter) item).getOrder() > chapterCurrentOpen.getOrder()) {
                                        filtered.add((MangaChapter) item);
                                    }
                                }
                                ChapterBaseViewModel.this.chapters = filtered;
                            }
                            List<? extends MangaChapter> current = ChapterBaseViewModel.this.chapters;
                            if ((current == null || current.isEmpty() ? 0 : current.size()) > 5) {
                                ChapterBaseViewModel.this.chapters = ChapterBaseViewModel.this.chapters.subList(0, 5);
                            }
                        }
                    }
                    // loaded is true whenever the repository list was non-empty, even if filtering
                    // left chapters empty.
                    loaded = true;
                }
                return loaded;
            }
        });
        Scheduler scheduler = Schedulers.io();
        Disposable load = zipped.subscribeOn(scheduler).subscribe(new Consumer() {
            @Override
            public final void accept(Object o) {
                Boolean b = (Boolean) o;
                ChapterBaseViewModel.getLogger().debug(new StringBuilder("load data done ").append(b).toString(), new Object[0]);
                // Success widens the block to rowSpan 2. The block is changed on the IO thread,
                // before any observer of loadState runs.
                if (b) {
                    block.rowSpan = 2;
                    ChapterBaseViewModel.this.loadState.postValue(LoadState.SUCCESS);
                } else {
                    block.rowSpan = 1;
                    ChapterBaseViewModel.this.loadState.postValue(LoadState.ERROR);
                }
            }
        }, new Consumer() {
            @Override
            public final void accept(Object o) {
                // Covers a failure in either zipped source or in the zip function itself, and
                // treats it like an empty result.
                Throwable e = (Throwable) o;
                ChapterBaseViewModel.getLogger().info(new StringBuilder("load data ").append(e).toString(), new Object[0]);
                block.rowSpan = 1;
                ChapterBaseViewModel.this.loadState.postValue(LoadState.ERROR);
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        disposables.add(load);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    /**
     * Must emit at least once or the zip never produces a value. A null or empty collection sends
     * loadData down its unfiltered paths.
     */
    protected abstract Observable<Collection<Integer>> fetchUpdatedChapterIds(int mangaId);

    public static final class Companion {
        private Companion() {}

        public Companion(byte marker) {
            this();
        }
    }
}
