/*
 * Holds the manga info screen's state as live data and drives its loading. loadMangaInfo chains
 * getMangaWithSources, ItemsLoader, FavoriteMapper and BlockListMapper, then runs the result
 * through the computation transformer. Each block list goes into items, while errors go into
 * loadError and loadState. The helper classes in this package read and write currentManga,
 * analyticsSent and loadError directly, so these fields are shared between the Rx chain and the
 * observers. Every subscription is held in disposables, which onCleared disposes.
 */
package com.zalsavel.mangarock.android.manga_info;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import zalsavel.MangaBlock;
import zalsavel.CacheIoException2;
import zalsavel.ChapterRepository;
import zalsavel.RxTransformers;
import zalsavel.RxSubjects;
import zalsavel.TaggedBoolean;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import zalsavel.MangaSection;
import zalsavel.AppComponentHolder;
import zalsavel.LoadState;
import zalsavel.Logger;
import zalsavel.AbstractMangaInfoController;
import zalsavel.MangaDatabase;
import zalsavel.MangaSourceStore;
import zalsavel.VisibilityState;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.RecentMangaStore;
import io.reactivex.internal.functions.Functions;
import android.arch.lifecycle.ViewModel;

public final class MangaInfoViewModel extends ViewModel {
    public static final Companion companion = new Companion((byte) 0);
    /**
     * One tagged logger is shared by all instances and exposed through getLogger for the handler
     * classes.
     */
    public static final Logger logger = Logger.createLogger().tag("MangaInfoLoader").reset();
    /**
     * Holds the latest list from BlockListMapper. The error handler also reads it to decide
     * whether an offline error can be ignored.
     */
    public final MutableLiveData<List<MangaBlock>> items = new MutableLiveData();
    /**
     * True when the favorite repository has no recent entry for the manga. FavoriteMapper posts it
     * and processItems sets it.
     */
    public MutableLiveData<Boolean> hasNoFavorite = new MutableLiveData();
    public MutableLiveData<Boolean> favorite = new MutableLiveData();
    public MutableLiveData<Integer> selectedIndex = new MutableLiveData();
    public MutableLiveData<String> title = new MutableLiveData();
    public final MutableLiveData<VisibilityState> headerVisible = new MutableLiveData();
    public final MutableLiveData<VisibilityState> contentWarningVisible = new MutableLiveData();
    public final MutableLiveData<VisibilityState> brokenChapterVisible = new MutableLiveData();
    public final MutableLiveData<VisibilityState> allInfoVisible = new MutableLiveData();
    public final MutableLiveData<VisibilityState> chapterVisible = new MutableLiveData();
    public final MutableLiveData<VisibilityState> relatedContentVisible = new MutableLiveData();
    public CompositeDisposable disposables = new CompositeDisposable();
    MangaDatabase infoRepository;
    MangaSourceStore libraryRepository;
    /**
     * Cleared at the start of each load; FavoriteMapper sets it after queueing one sync.
     */
    boolean analyticsSent;
    /**
     * Null while the current load has not failed; LoadStateCallable reports ERROR whenever it is
     * set.
     */
    Throwable loadError;
    final MutableLiveData<LoadState> loadState = new MutableLiveData();

    private RecentMangaStore favoriteRepository;

    private ChapterRepository updateRepository;

    private Disposable loadDisposable;

    /**
     * Written by FavoriteMapper inside the loading chain and read by the handlers and
     * processItems, possibly on other threads.
     */
    public volatile Manga currentManga;

    public String mangaOid;

    public MangaInfoViewModel() {
        // The repository manager is fetched and null-checked once for each of the four
        // repositories.
        AppRepositoryManager appRepositoryManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        Intrinsics.checkNotNullExpressionValue(appRepositoryManager, "Injector.getAppComponent().repositoryManager()");
        this.infoRepository = appRepositoryManager.mangaRepository;
        appRepositoryManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        Intrinsics.checkNotNullExpressionValue(appRepositoryManager, "Injector.getAppComponent().repositoryManager()");
        this.libraryRepository = appRepositoryManager.mangaSourceRepository;
        appRepositoryManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        Intrinsics.checkNotNullExpressionValue(appRepositoryManager, "Injector.getAppComponent().repositoryManager()");
        this.favoriteRepository = appRepositoryManager.cacheRepository;
        appRepositoryManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        Intrinsics.checkNotNullExpressionValue(appRepositoryManager, "Injector.getAppComponent().repositoryManager()");
        this.updateRepository = appRepositoryManager.purchaseHelperRepository;
        // These starting values give observers a defined state before the first load: loading, not
        // favorite, index 0, empty title, and only the header shown.
        this.loadState.setValue(LoadState.LOADING);
        this.hasNoFavorite.setValue(false);
        this.favorite.setValue(false);
        this.selectedIndex.setValue(0);
        this.title.setValue("");
        this.headerVisible.setValue(VisibilityState.SHOW);
        this.contentWarningVisible.setValue(VisibilityState.HIDE);
        this.brokenChapterVisible.setValue(VisibilityState.HIDE);
        this.allInfoVisible.setValue(VisibilityState.HIDE);
        this.chapterVisible.setValue(VisibilityState.HIDE);
        this.relatedContentVisible.setValue(VisibilityState.HIDE);
    }

    public static final RecentMangaStore getFavoriteRepository(MangaInfoViewModel model) {
        return model.favoriteRepository;
    }

    public static final MangaDatabase getInfoRepository(MangaInfoViewModel model) {
        return model.infoRepository;
    }

    public static final Logger getLogger() {
        return logger;
    }

    public final void loadMangaInfo(int mangaId) {
        // Removing from a CompositeDisposable also disposes the load, so a stale chain cannot
        // overwrite items after a new id is requested.
        if (this.loadDisposable != null) {
            disposables.remove(this.loadDisposable);
        }
        // Both flags are reset before subscribing, so a failure or sync from the previous manga
        // does not carry over.
        this.loadError = null;
        this.analyticsSent = false;
        List<MangaSection> entries = MangaSection.toList(new MangaSection[]{MangaSection.BASIC_INFO, MangaSection.SUMMARY, MangaSection.SOCIAL_STATS, MangaSection.OTHER_FACT, MangaSection.CHAPTERS});
        Observable observable = this.infoRepository.getMangaWithSources(mangaId, entries)
                .flatMap(new ItemsLoader(this, mangaId), false, Integer.MAX_VALUE, Observable.bufferSize());
        // requireNonNull throws if the transformer is null.
        Disposable disposable = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(observable))
                .subscribe(new Consumer() {
                    @Override
                    public final void accept(Object o) {
                        ArrayList list = (ArrayList) o;
                        // Each emitted list replaces the previous one whole.
                        MangaInfoViewModel.this.items.setValue(list);
                    }
                }, new Consumer() {
                    @Override
                    public final void accept(Object o) {
                        Throwable it = (Throwable) o;
                        // Offline errors are ignored while items are already shown
                        if (it instanceof UnknownHostException || it instanceof CacheIoException2) {
                            // Example: an UnknownHostException while three blocks are shown
                            // returns here, leaving loadError and loadState unchanged. The same
                            // error with items null or empty is recorded as a failure.
                            Collection value = MangaInfoViewModel.this.items.getValue();
                            if (value != null && !value.isEmpty()) {
                                return;
                            }
                        }

                        // Every other error is kept for LoadStateCallable and shown at once as
                        // ERROR.
                        MangaInfoViewModel.this.loadError = it;
                        MangaInfoViewModel.this.loadState.setValue(LoadState.ERROR);
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        this.loadDisposable = disposable;
        // The load is kept in both places so the next call can remove it and onCleared disposes
        // it.
        disposables.add(disposable);
    }

    /**
     * A null list is ignored. Otherwise currentManga must be set, hasNoFavorite is refreshed
     * synchronously, and every controller is told to redraw.
     */
    public final void processItems(List<? extends AbstractMangaInfoController> items) {
        if (items != null) {
            Manga manga = this.currentManga;
            if (manga == null) {
                Intrinsics.throwNpe();
            }
            int id = manga.getId();
            boolean noFavorite = this.favoriteRepository.getRecent(id) == null;
            this.hasNoFavorite.setValue(noFavorite);
            for (AbstractMangaInfoController item : items) {
                item.notifyDataChanged();
            }
        }
    }

    /**
     * A saved favorite change: publishes the flag and records it with the reading syncer.
     */
    public final void onFavoriteToggled(int mangaId, Boolean favorite) {
        // FavoriteToggleHandler reads currentManga, so a manga must already be loaded.
        new FavoriteToggleHandler(this, mangaId).accept(favorite);
    }

    /**
     * A failed favorite change is published with a null flag, which the screen shows as not saved.
     */
    public final void onFavoriteToggleFailed(Throwable error) {
        // Throws NullPointerException if no manga is loaded.
        RxSubjects.getIntValueSubject().onNext(new TaggedBoolean(this.currentManga.getId(), null));
    }

    /**
     * Clears the new-chapter badge of the manga in the info repository. Runs on the calling thread.
     */
    public final void clearUpdateBadge(int mangaId) throws Exception {
        this.infoRepository.resetManga(mangaId);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Once disposed, the composite disposes anything added later, so a loadMangaInfo call
        // after clearing never delivers results.
        this.disposables.dispose();
    }

    /**
     * Holds no state; the byte argument only selects the public constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    /**
     * ItemClickHandler calls onMangaSelected before reloading, and SwitchFailureHandler calls
     * onSwitchFailed.
     */
    public interface Listener {
        void onMangaSelected(int mangaId);

        void onSwitchFailed();
    }
}
