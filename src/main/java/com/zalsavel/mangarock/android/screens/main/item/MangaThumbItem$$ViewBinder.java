/*
 * Binds a MangaThumbItem's six fields from its layout by id and wires the more button to a
 * debounced call of onMoreButtonClick; unbind sets the same six fields back to null.
 */
package com.zalsavel.mangarock.android.screens.main.item;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.R;

public class MangaThumbItem$$ViewBinder<T extends MangaThumbItem> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup fails with the quoted description if the id is absent, so the thumb layout
		// must contain all six views.
		view = (View) finder.findRequiredView(source, R.id.imageContainer, "field 'mImageContainer'");
		target.mImageContainer = view;
		view = (View) finder.findRequiredView(source, R.id.image, "field 'mImageView'");
		target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
		view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'");
		target.mTitleTextView = finder.castView(view, R.id.title, "field 'mTitleTextView'");
		view = (View) finder.findRequiredView(source, R.id.txtSubtitle, "field 'mSubtitleTextView'");
		target.mSubtitleTextView = finder.castView(view, R.id.txtSubtitle, "field 'mSubtitleTextView'");
		view = (View) finder.findRequiredView(source, R.id.btnMore, "field 'mMoreButton' and method 'onMoreButtonClick'");
		target.mMoreButton = view;
		// Debounced, so quick repeat taps on the more button reach onMoreButtonClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onMoreButtonClick();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'mLoadingView'");
		target.mLoadingView = finder.castView(view, R.id.progressBar, "field 'mLoadingView'");
	}
	/**
	 * The click listener stays attached to the more button after unbind.
	 */
	@Override public void unbind(T target) {
		target.mImageContainer = null;
		target.mImageView = null;
		target.mTitleTextView = null;
		target.mSubtitleTextView = null;
		target.mMoreButton = null;
		target.mLoadingView = null;
	}
}
