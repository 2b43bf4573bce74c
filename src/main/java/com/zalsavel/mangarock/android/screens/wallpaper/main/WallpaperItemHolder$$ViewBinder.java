/*
 * Generated ButterKnife binder for WallpaperItemHolder. It fills mLock and mThumbnail and routes
 * taps on the container view to onClicked.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

public class WallpaperItemHolder$$ViewBinder<T extends WallpaperItemHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.lock, "field 'mLock'");
        target.mLock = view;

        view = finder.findRequiredView(source, R.id.thumbnail, "field 'mThumbnail'");
        target.mThumbnail = finder.castView(view, R.id.thumbnail, "field 'mThumbnail'");

        // The container is required too. Its debouncing listener drops further taps until the main
        // thread has moved on, so a quick double tap calls onClicked once.
        view = finder.findRequiredView(source, com.zalsavel.mangarock.android.R.id.container, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLock = null;
        target.mThumbnail = null;
    }
}
