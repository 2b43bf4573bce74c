/*
 * Connects ImageSizeActivity to its layout: it fills the toolbar and the three size radio buttons,
 * and attaches click listeners to the three row containers that forward to onCellularClick,
 * onSmallerClick and onLargerClick. unbind clears the four view fields.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.R;

public class ImageSizeActivity$$ViewBinder<T extends ImageSizeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mSizeCellular = (RadioButton) finder.castView((View) finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.data_saver_image_size_cellular, "field 'mSizeCellular'"), com.zalsavel.mangarock.android.app.R.id.data_saver_image_size_cellular, "field 'mSizeCellular'");
        target.mSizeSmall = (RadioButton) finder.castView((View) finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.data_saver_image_size_small, "field 'mSizeSmall'"), com.zalsavel.mangarock.android.app.R.id.data_saver_image_size_small, "field 'mSizeSmall'");
        target.mSizeLarge = (RadioButton) finder.castView((View) finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.data_saver_image_size_large, "field 'mSizeLarge'"), com.zalsavel.mangarock.android.app.R.id.data_saver_image_size_large, "field 'mSizeLarge'");
        ((View) finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.data_saver_image_size_cellular_container, "method 'onCellularClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCellularClick(view);
            }
        });
        ((View) finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.data_saver_image_size_small_container, "method 'onSmallerClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSmallerClick(view);
            }
        });
        ((View) finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.data_saver_image_size_large_container, "method 'onLargerClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLargerClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the listeners set in bind stay attached to the
        // container views.
        target.mToolbar = null;
        target.mSizeCellular = null;
        target.mSizeSmall = null;
        target.mSizeLarge = null;
    }
}
