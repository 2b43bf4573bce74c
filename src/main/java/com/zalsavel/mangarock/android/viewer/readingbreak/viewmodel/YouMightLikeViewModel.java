/*
 * Keeps recommendation state alive across configuration changes: an observable list of MangaInfo2,
 * paging counters and a disposable container, with no logic of its own.
 */
package com.zalsavel.mangarock.android.viewer.readingbreak.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import zalsavel.MangaInfo2;

public final class YouMightLikeViewModel extends ViewModel {
    /**
     * Observers get recommendation lists here; RecommendationsConsumer stores each loaded list.
     */
    public final MutableLiveData<List<MangaInfo2>> recommendations = new MutableLiveData<>();

    public int pageSize;

    public int pageNumber;

    /**
     * Starts null and must be assigned before any subscription is added to it.
     */
    public CompositeDisposable dataSource;
}
