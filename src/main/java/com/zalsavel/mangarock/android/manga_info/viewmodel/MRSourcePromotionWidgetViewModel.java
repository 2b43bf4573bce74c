/*
 * Holds the state one manga info section uses while loading: a fixed list of sections, the shared
 * manga repository, and a LiveData load state that starts at LOADING. All subscriptions go into
 * one CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.ArrayList;
import java.util.List;

import zalsavel.AppComponentHolder;
import io.reactivex.disposables.CompositeDisposable;
import zalsavel.LoadState;
import zalsavel.MangaDatabase;
import zalsavel.MangaSection;
import android.arch.lifecycle.ViewModel;

public final class MRSourcePromotionWidgetViewModel extends ViewModel {
    public final ArrayList<MangaSection> sections;
    public final MangaDatabase mangaRepository;
    public final MutableLiveData<LoadState> loadState;
    /**
     * Not assigned in this class, so it stays null until set from outside, as do mangaName and
     * artworkIds.
     */
    public String coverUrl;
    public String mangaName;
    public List<String> artworkIds;
    public final CompositeDisposable disposables;

    public MRSourcePromotionWidgetViewModel() {
        AppRepositoryManager manager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        mangaRepository = manager.mangaRepository;
        disposables = new CompositeDisposable();
        sections = new ArrayList<>();

        loadState = new MutableLiveData<>();
        loadState.setValue(LoadState.LOADING);

        // The order is fixed here: BASIC_INFO, then CHAPTERS, then ARTWORKS.
        sections.add(MangaSection.BASIC_INFO);
        sections.add(MangaSection.CHAPTERS);
        sections.add(MangaSection.ARTWORKS);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        this.disposables.dispose();
    }
}
