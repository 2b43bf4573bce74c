package com.zalsavel.mangarock.android.viewer.readingbreak.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import java.util.List;

import zalsavel.BaseViewModel;
import zalsavel.MangaInfo2;
import zalsavel.RecommendationDataSource;

public final class YouMightLikeViewModel extends BaseViewModel {
    /**
     * Observers get recommendation lists here; YouMightLikeViewModel$2 stores each loaded list.
     */
    public final MutableLiveData<List<MangaInfo2>> recommendations = new MutableLiveData<>();

    public int pageSize;

    public int pageNumber;

    public RecommendationDataSource dataSource;
}
