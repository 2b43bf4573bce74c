/*
 * Holds the related-content part of a manga info screen: the shared manga repository, a list
 * spacing read from resources, a LiveData load state that starts at LOADING, and up to five
 * loaders that other classes assign. bindLoading subscribes to a loading Observable and turns its
 * outcome into the block's row span and a SUCCESS or ERROR state. onCleared disposes the
 * subscriptions of each assigned loader, then those of the view model itself.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import zalsavel.AppComponentHolder;
import zalsavel.AuthorMangaLoader;
import zalsavel.CollectionLoader;
import io.reactivex.disposables.CompositeDisposable;
import zalsavel.CountLoader;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import zalsavel.LoadState;
import zalsavel.MangaBlock;
import zalsavel.MangaDatabase;
import zalsavel.MangaLoader;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.RxTransformers;
import zalsavel.TargetedMangaLoader;
import android.arch.lifecycle.ViewModel;

public final class RelatedContentViewModel extends ViewModel {
    public final int listSpacingPx;
    public final MangaDatabase mangaRepository;
    public final MutableLiveData<LoadState> loadState;

    public CountLoader similarMangaModel;
    public MangaLoader sameAuthorModel;
    public AuthorMangaLoader relatedSeriesModel;
    public TargetedMangaLoader relatedCollectionModel;
    public CollectionLoader featureCollectionModel;
    private final CompositeDisposable disposables;

    public RelatedContentViewModel() {
        AppRepositoryManager manager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        mangaRepository = manager.mangaRepository;
        Context context = AppComponentHolder.instance.appComponent.getContext();
        // Pixel size of the common_32dp dimension, read once from the app context.
        listSpacingPx = context.getResources().getDimensionPixelSize(
                R.dimen.common_32dp);
        disposables = new CompositeDisposable();

        loadState = new MutableLiveData<>();
        loadState.setValue(LoadState.LOADING);
    }

    /**
     * Static accessor for the repository, which SimilarMangaLoader uses to start its query.
     */
    public static final MangaDatabase access$getMangaRepository$p(RelatedContentViewModel model) {
        return model.mangaRepository;
    }

    /**
     * Forwards block and result to bindLoading with a null completion callback; the done and mask
     * arguments are not read.
     */
    public static void bindLoading$default(RelatedContentViewModel model, MangaBlock block, Observable result,
            Runnable done, int mask) {
        model.bindLoading(block, result, null);
    }

    /**
     * The subscription is kept in disposables, so onCleared ends it; completion itself triggers
     * nothing.
     */
    public final void bindLoading(final MangaBlock block, final Observable<Boolean> result, final Runnable done) {
        // Runs the result through the IO transformer, as compose() would
        disposables.add(Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getIoTransformer(),
                "composer is null").apply((Observable) result))
                .subscribe(new Consumer() {
                    @Override
                    public final void accept(Object obj) {
                        // Each emitted item makes the block two rows tall and posts SUCCESS;
                        // postValue works from whatever thread the transformer delivers on.
                        block.rowSpan = 2;
                        RelatedContentViewModel.this.loadState.postValue(LoadState.SUCCESS);
                        if (done != null) {
                            done.run();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public final void accept(Object obj) {
                        // On error the callback runs before the state changes, the reverse of the
                        // success order.
                        if (done != null) {
                            done.run();
                        }

                        // A block whose rowSpan is already 2, as after an emitted item, keeps it
                        // and its SUCCESS state: emit then fail leaves rowSpan 2, while failing at
                        // once sets rowSpan 1 and posts ERROR.
                        if (block.rowSpan != 2) {
                            block.rowSpan = 1;
                            RelatedContentViewModel.this.loadState.postValue(LoadState.ERROR);
                        }
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Any loader may never have been assigned, so the loader and its disposables are each
        // checked for null before disposing.
        if (this.relatedCollectionModel != null) {
            CompositeDisposable loaderDisposables = this.relatedCollectionModel.disposables;
            if (loaderDisposables != null) {
                loaderDisposables.dispose();
            }
        }
        if (this.relatedSeriesModel != null) {
            CompositeDisposable loaderDisposables = this.relatedSeriesModel.disposables;
            if (loaderDisposables != null) {
                loaderDisposables.dispose();
            }
        }

        if (this.sameAuthorModel != null) {
            CompositeDisposable loaderDisposables = this.sameAuthorModel.disposables;
            if (loaderDisposables != null) {
                loaderDisposables.dispose();
            }
        }

        if (this.featureCollectionModel != null) {
            CompositeDisposable loaderDisposables = this.featureCollectionModel.disposables;
            if (loaderDisposables != null) {
                loaderDisposables.dispose();
            }
        }

        if (this.similarMangaModel != null) {
            CompositeDisposable loaderDisposables = this.similarMangaModel.disposables;
            if (loaderDisposables != null) {
                loaderDisposables.dispose();
            }
        }

        // The view model's own subscriptions, including those from bindLoading, are disposed last.
        this.disposables.dispose();
    }
}
