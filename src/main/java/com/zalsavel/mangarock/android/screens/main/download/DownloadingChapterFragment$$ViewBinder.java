package com.zalsavel.mangarock.android.screens.main.download;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class DownloadingChapterFragment$$ViewBinder<T extends DownloadingChapterFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails, naming the field, if the layout lacks this id.
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131689802, "field 'mRecyclerView'"), 2131689802, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // The field is nulled so the fragment stops holding the view after unbinding.
        target.mRecyclerView = null;
    }
}
