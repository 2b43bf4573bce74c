/*
 * Connects DownloadingMangaFragment's two view fields to an inflated layout and releases them
 * again. bind looks up each required view by id and casts it to the field's type, and unbind sets
 * both fields back to null.
 */
package com.zalsavel.mangarock.android.screens.main.download;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class DownloadingMangaFragment$$ViewBinder<T extends DownloadingMangaFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A missing required view makes findRequiredView fail, and the quoted field name appears
        // in its message.
        target.mRecyclerView = finder.castView((View) finder
                .findRequiredView(source, R.id.rcy_manga_list, "field 'mRecyclerView'"),
                R.id.rcy_manga_list, "field 'mRecyclerView'");
        target.mNoItemContainer = finder
                .castView((View) finder
                        .findRequiredView(source, R.id.layout_no_item, "field 'mNoItemContainer'"),
                        R.id.layout_no_item, "field 'mNoItemContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mNoItemContainer = null;
    }
}
