/*
 * Shows a placeholder page. bind sets the page and, only under a RecyclerViewReader, the
 * selection, current page and scale live data from its view model. No views are looked up and
 * recycle has nothing to clear.
 */
package com.zalsavel.mangarock.android.viewer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zalsavel.mangarock.android.viewer.reader.recyclerview.ReaderViewModel;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.RecyclerViewReader;

import zalsavel.BasePage;
import zalsavel.ProgressPageBindingBase;

public final class LoadingPageView extends PageView<BasePage, ProgressPageBindingBase> {

    public LoadingPageView(Context context) {
        super(context);
    }

    public LoadingPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(ProgressPageBindingBase bindingView) {
        bindingView.setPage(page);

        // Readers other than RecyclerViewReader leave the error, page and alpha live-data bindings
        // unset.
        RecyclerViewReader rvReader = reader instanceof RecyclerViewReader ? (RecyclerViewReader) reader : null;
        if (rvReader != null) {
            ReaderViewModel viewModel = rvReader.viewModel;
            bindingView.setError(viewModel.isSelectionMode());
            bindingView.setPageLiveData(viewModel.currentPage);
            bindingView.setAlphaLiveData(viewModel.getScale());
        }
    }

    @Override
    public void recycle() {
    }

    @Override
    public void bindViews() {

    }
}
