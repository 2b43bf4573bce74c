package com.zalsavel.mangarock.android.viewer.readingbreak.viewmodel;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Consumer that stores each emitted list in the view model's recommendations.
 */
public final class RecommendationsConsumer<T> implements Consumer {
    final YouMightLikeViewModel viewModel;

    public RecommendationsConsumer(YouMightLikeViewModel youMightLikeViewModel) {
        this.viewModel = youMightLikeViewModel;
    }

    @Override
    public final void accept(Object o) {
        // A value that is not a List fails this cast.
        List list = (List) o;
        // LiveData.setValue must be called on the main thread.
        this.viewModel.recommendations.setValue(list);
    }
}
