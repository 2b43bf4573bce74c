package com.zalsavel.mangarock.android.manga_info.viewmodel;

import io.reactivex.functions.Consumer;
import zalsavel.LoadState;
import zalsavel.MangaBlock;

/**
 * Failure handler for the widget's manga load: collapses the block to one row and reports ERROR.
 */
public final class SourcePromotionLoadErrorConsumer<T> implements Consumer {
    final MRSourcePromotionWidgetViewModel viewModel;
    final MangaBlock block;

    @Override
    public final void accept(Object obj) {
        block.rowSpan = 1;
        // postValue because the failure may arrive off the main thread.
        viewModel.loadState.postValue(LoadState.ERROR);
    }

    public SourcePromotionLoadErrorConsumer(MRSourcePromotionWidgetViewModel viewModel, MangaBlock block) {
        this.viewModel = viewModel;
        this.block = block;
    }
}
