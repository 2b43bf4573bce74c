/*
 * Holds the detail data shown for one manga and fills it by fetching metadata objects for the
 * manga's ids on an IO thread. loadInfo collects key-genre ids into one list. When details are
 * requested it also adds genre, character and author ids. The fetched map, keyed by id, is handed
 * to the resolve helpers, which write keyGenres, genres, authors and characters into public
 * fields. Completion posts SHOW or FAIL to the caller's LiveData and SUCCESS to state, which
 * starts as LOADING. resolveKeyGenres must run before resolveGenres because genres already present
 * in keyGenres are dropped from genres.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.common.lib.model.Author;
import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import zalsavel.PageInfo;
import zalsavel.AuthorUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import zalsavel.AppComponentHolder;
import zalsavel.LoadState;
import zalsavel.Logger;
import zalsavel.MangaDatabase;
import zalsavel.MangaSocialInfo;
import zalsavel.ApiResult;
import zalsavel.MetaRepositoryProvider;
import zalsavel.NestedMetaObject;
import zalsavel.VisibilityState;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import android.arch.lifecycle.ViewModel;

public final class AllInfoViewModel extends ViewModel {
    public static final Companion Companion = new Companion((byte) 0);
    private static final Logger logger;
    public boolean loaded;
    public List<? extends Author> authors;
    public List<String> keyGenreIds;
    public List<? extends Genre> genres;
    public String description;
    public MangaSource source;
    public List<? extends Genre> keyGenres;
    public List<? extends com.zalsavel.mangarock.android.common.lib.model.Character> characters;
    public Map<String, String> idToName;
    public MangaSocialInfo socialInfo;
    public long timestamp;
    /**
     * Set to INTERNAL_EXPAND by ArtworkLoadedConsumer when artwork arrives.
     */
    public ExpandMode expandMode;
    public List<String> artworkUrls;
    public boolean expanded;
    public String summary;
    public final MangaDatabase mangaRepository;
    public final CompositeDisposable disposables;
    /**
     * Starts as LOADING. loadInfo moves it to SUCCESS on both its success and its error path.
     */
    public final MutableLiveData<LoadState> state;
    public String title;
    public String url;

    static {
        logger = Logger.createLogger().tag("AllInfoViewModel").reset();
    }

    public AllInfoViewModel() {
        AppRepositoryManager manager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        mangaRepository = manager.mangaRepository;
        disposables = new CompositeDisposable();
        MutableLiveData<LoadState> data = new MutableLiveData<>();
        data.setValue(LoadState.LOADING);
        state = data;
        title = "";
        url = "";
    }

    /**
     * Keeps only ids that are non-empty, present in the map, and whose ApiResult is SUCCESS with
     * Genre data. Anything else is dropped without notice. Example: ids [a, "", b] with b FAILED
     * gives keyGenres = [genre a]. When the manga has no key-genre ids, the field is left as it
     * was rather than cleared.
     */
    public static final void resolveKeyGenres(AllInfoViewModel model, Manga manga, Map metadata) {
        Collection<String> keyGenreIds = manga.getKeyGenreIds();
        if (keyGenreIds != null && !keyGenreIds.isEmpty()) {
            List tmps = new ArrayList<>();
            for (String id : manga.getKeyGenreIds()) {
                if (id == null || "".equals(id)) {
                    continue;
                }
                ApiResult data = (ApiResult) metadata.get(id);
                NestedMetaObject value = data != null ? data.data : null;
                Genre genre = value instanceof Genre ? (Genre) value : null;
                if (genre != null && data.status != null && data.status == ApiResult.ResultStatus.SUCCESS) {
                    tmps.add(genre);
                }
            }
            model.keyGenres = tmps;
        }
    }

    /**
     * Each PageInfo supplies the lookup key in url and the author's role in title. A fresh Author
     * is built from the fetched oid, thumbnail and name plus that role. So the same person listed
     * under two roles yields two entries before the list passes through
     * AuthorUtils.mergeDuplicateAuthors.
     */
    public static final void resolveAuthors(AllInfoViewModel model, Manga manga, Map metadata) {
        Collection<PageInfo> authorIds = manga.getAuthorIds();
        if (authorIds != null && !authorIds.isEmpty()) {
            List<Author> tmps = new ArrayList<>();
            for (PageInfo authorId : manga.getAuthorIds()) {
                String oid = authorId.url;
                if (oid == null || "".equals(oid)) {
                    continue;
                }
                ApiResult data = (ApiResult) metadata.get(authorId.url);
                NestedMetaObject value = data != null ? data.data : null;
                Author found = value instanceof Author ? (Author) value : null;
                if (found != null && data.status != null && data.status == ApiResult.ResultStatus.SUCCESS) {
                    Author author = new Author();
                    author.setOid(found.getOid());
                    author.setThumbnail(found.getThumbnail());
                    author.setRole(authorId.title);
                    author.setName(found.getName());
                    tmps.add(author);
                }
            }
            model.authors = AuthorUtils.mergeDuplicateAuthors(tmps);
        }
    }

    /**
     * Static entry point into loadInfo, used by ArtworkLoadedConsumer.
     */
    public static final void accessLoadInfo(AllInfoViewModel model, Manga manga, MutableLiveData data, boolean withDetails) {
        model.loadInfo(manga, data, withDetails);
    }

    /**
     * Same filtering as resolveKeyGenres, and it also depends on keyGenres being resolved first.
     * Example: genre ids [x, y] with keyGenres containing y gives genres = [x]. The match uses
     * contains, so it relies on Genre equality.
     */
    public static final void resolveGenres(AllInfoViewModel model, Manga manga, Map metadata) {
        Collection<String> genreIds = manga.getGenreIds();
        if (genreIds != null && !genreIds.isEmpty()) {
            List tmps = new ArrayList<>();
            for (String id : manga.getGenreIds()) {
                if (id == null || "".equals(id)) {
                    continue;
                }
                ApiResult data = (ApiResult) metadata.get(id);
                NestedMetaObject value = data != null ? data.data : null;
                Genre genre = value instanceof Genre ? (Genre) value : null;
                if (genre != null && data.status != null && data.status == ApiResult.ResultStatus.SUCCESS) {
                    List<? extends Genre> keyGenres = model.keyGenres;
                    // genres already shown as key genres are skipped
                    if (keyGenres != null && !keyGenres.isEmpty() && keyGenres.contains(genre)) {
                        continue;
                    }
                    tmps.add(genre);
                }
            }
            model.genres = tmps;
        }
    }

    /**
     * Same pattern as the genre helpers, but keeps Character results that have status SUCCESS.
     */
    public static final void resolveCharacters(AllInfoViewModel model, Manga manga, Map metadata) {
        Collection<String> characterIds = manga.getCharacterIds();
        if (characterIds != null && !characterIds.isEmpty()) {
            List tmps = new ArrayList<>();
            for (String id : manga.getCharacterIds()) {
                if (id == null || "".equals(id)) {
                    continue;
                }
                ApiResult data = (ApiResult) metadata.get(id);
                NestedMetaObject value = data != null ? data.data : null;
                com.zalsavel.mangarock.android.common.lib.model.Character character =
                        value instanceof com.zalsavel.mangarock.android.common.lib.model.Character
                                ? (com.zalsavel.mangarock.android.common.lib.model.Character) value
                                : null;
                if (character != null && data.status != null && data.status == ApiResult.ResultStatus.SUCCESS) {
                    tmps.add(character);
                }
            }
            model.characters = tmps;
        }
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Disposing here stops a fetch still in flight from posting into the LiveData after the
        // view model is gone.
        disposables.dispose();
    }

    /**
     * With withDetails false, only key genres are fetched and resolved. The id list may hold
     * duplicates or empty strings; the resolve helpers skip the empty ones.
     */
    public final void loadInfo(final Manga manga, final MutableLiveData<VisibilityState> data, final boolean withDetails) {
        List<String> listId = new ArrayList<>();
        Collection<String> keyGenreIds = manga.getKeyGenreIds();
        if (keyGenreIds != null && !keyGenreIds.isEmpty()) {
            listId.addAll(manga.getKeyGenreIds());
        }
        // These oids are sent in the fetch and also decide later whether resolveAuthors runs at
        // all.
        final List authorOids = new ArrayList<>();
        if (withDetails) {
            Collection<String> genreIds = manga.getGenreIds();
            if (genreIds != null && !genreIds.isEmpty()) {
                listId.addAll(manga.getGenreIds());
            }
            Collection<String> characterIds = manga.getCharacterIds();
            if (characterIds != null && !characterIds.isEmpty()) {
                listId.addAll(manga.getCharacterIds());
            }
            Collection<PageInfo> authorIds = manga.getAuthorIds();
            if (authorIds != null && !authorIds.isEmpty()) {
                int size = manga.getAuthorIds().size();
                for (int i = 0; i < size; i++) {
                    authorOids.add(manga.getAuthorIds().get(i).url);
                }
            }
            if (!authorOids.isEmpty()) {
                listId.addAll(authorOids);
            }
        }
        // The emitted value is read as a map from id to ApiResult.
        Observable source = MetaRepositoryProvider.getInstance().fetchMetaObjects(listId);
        Scheduler scheduler = Schedulers.io();
        // subscribeOn moves the fetch to an IO thread. With no observeOn, the callbacks also run
        // there, which is why both LiveData objects are updated with postValue rather than
        // setValue.
        Disposable disposable = source.subscribeOn(scheduler).subscribe(new Consumer() {
            @Override
            public final void accept(Object o) {
                Map listMap = (Map) o;
                resolveKeyGenres(AllInfoViewModel.this, manga, listMap);
                if (withDetails) {
                    resolveGenres(AllInfoViewModel.this, manga, listMap);
                    if (!authorOids.isEmpty()) {
                        resolveAuthors(AllInfoViewModel.this, manga, listMap);
                    }
                    resolveCharacters(AllInfoViewModel.this, manga, listMap);
                }
                data.postValue(VisibilityState.SHOW);
                state.postValue(LoadState.SUCCESS);
            }
        }, new Consumer() {
            @Override
            public final void accept(Object throwable) {
                // On error, state still becomes SUCCESS. The failure reaches the UI only through
                // the FAIL posted to data.
                state.postValue(LoadState.SUCCESS);
                data.postValue(VisibilityState.FAIL);
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        disposables.add(disposable);
    }

    public enum ExpandMode {
        INTERNAL_MINIMIZE,
        INTERNAL_EXPAND,
        EXTERNAL
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte marker) {
            this();
        }
    }
}
