/*
 * Wires a RecentItemView to the views of its inflated layout. bind looks up each child by resource
 * ID, casts it to the field's type and stores it on the target, then attaches the click handler
 * for the more button. unbind clears the same six fields so the target no longer holds those
 * views. bind has to run before any code on the target touches these fields.
 */
package com.zalsavel.mangarock.android.screens.main.recent.adapter;

import android.support.design.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RecentItemView$$ViewBinder<T extends RecentItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {

        target.mImageView = finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'mImageView'"), R.id.image, "field 'mImageView'");
        target.mTitleTextView = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'"), R.id.title, "field 'mTitleTextView'");
        target.mSubtitleTextView = finder.castView((View) finder.findRequiredView(source, com.zalsavel.mangarock.android.R.id.subtitle, "field 'mSubtitleTextView'"), com.zalsavel.mangarock.android.R.id.subtitle, "field 'mSubtitleTextView'");
        target.mSubtitleTextView2 = finder.castView((View) finder.findRequiredView(source, com.zalsavel.mangarock.android.R.id.subtitle2, "field 'mSubtitleTextView2'"), com.zalsavel.mangarock.android.R.id.subtitle2, "field 'mSubtitleTextView2'");

        // The more view is looked up once and used for both the field and the click listener, so
        // the description names both in case the lookup fails.
        View view = (View) finder.findRequiredView(source, com.zalsavel.mangarock.android.R.id.more, "field 'mMoreButton' and method 'onMoreButtonClick'");
        target.mMoreButton = finder.castView(view, com.zalsavel.mangarock.android.R.id.more, "field 'mMoreButton'");
        // ButterKnife's DebouncingOnClickListener ignores a click that follows another too closely
        // and forwards the rest to onMoreButtonClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(final View v) {
                target.onMoreButtonClick();
            }
        });

        target.mLoadingView = finder.castView((View) finder.findRequiredView(source, com.zalsavel.mangarock.android.R.id.progress, "field 'mLoadingView'"), com.zalsavel.mangarock.android.R.id.progress, "field 'mLoadingView'");
    }

    @Override
    public void unbind(final T target) {

        // Clears exactly the fields that bind sets, one each.
        target.mImageView = null;
        target.mTitleTextView = null;
        target.mSubtitleTextView = null;
        target.mSubtitleTextView2 = null;
        target.mMoreButton = null;
        target.mLoadingView = null;
    }
}
