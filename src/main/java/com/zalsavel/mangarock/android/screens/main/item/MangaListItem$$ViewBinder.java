/*
 * Wires a MangaListItem to its layout. Each of eleven fields is looked up by id in source and cast
 * where the field type is narrower than View, and the more button also gets a click handler.
 * unbind clears the same eleven fields.
 */
package com.zalsavel.mangarock.android.screens.main.item;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.R;

public class MangaListItem$$ViewBinder<T extends MangaListItem> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the given description when the id is absent, so every view
		// here must be present in the layout.
		view = (View) finder.findRequiredView(source, R.id.imgThumbnail, "field 'mImgThumbnail'");
		target.mImgThumbnail = finder.castView(view, R.id.imgThumbnail, "field 'mImgThumbnail'");
		view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
		target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
		view = (View) finder.findRequiredView(source, R.id.txtTitle, "field 'mTxtTitle'");
		target.mTxtTitle = finder.castView(view, R.id.txtTitle, "field 'mTxtTitle'");
		view = (View) finder.findRequiredView(source, R.id.txtSubtitle1, "field 'mTxtSubtitle1'");
		target.mTxtSubtitle1 = finder.castView(view, R.id.txtSubtitle1, "field 'mTxtSubtitle1'");
		view = (View) finder.findRequiredView(source, R.id.txtSubtitle2, "field 'mTxtSubtitle2'");
		target.mTxtSubtitle2 = finder.castView(view, R.id.txtSubtitle2, "field 'mTxtSubtitle2'");
		view = (View) finder.findRequiredView(source, R.id.txtSubtitle3, "field 'mTxtSubtitle3'");
		target.mTxtSubtitle3 = finder.castView(view, R.id.txtSubtitle3, "field 'mTxtSubtitle3'");
		// The debouncing listener drops repeat taps that arrive before the first is handled and
		// forwards the rest to onMoreButtonClick.
		view = (View) finder.findRequiredView(source, R.id.btnMore, "field 'mBtnMore' and method 'onMoreButtonClick'");
		target.mBtnMore = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onMoreButtonClick(view);
			}
		});
		// Plain View fields are assigned directly, with no castView.
		view = (View) finder.findRequiredView(source, R.id.thumbnailContainer, "field 'mThumbnailContainer'");
		target.mThumbnailContainer = view;
		view = (View) finder.findRequiredView(source, R.id.checkboxContainer, "field 'mCheckboxContainer'");
		target.mCheckboxContainer = view;
		view = (View) finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox'");
		target.mCheckBox = finder.castView(view, R.id.checkbox, "field 'mCheckBox'");
		view = (View) finder.findRequiredView(source, R.id.noImage, "field 'mNoImageView'");
		target.mNoImageView = view;
	}
	/**
	 * Only the field references are cleared; the click listener set on the more button stays on
	 * that view.
	 */
	@Override public void unbind(T target) {
		target.mImgThumbnail = null;
		target.mProgressBar = null;
		target.mTxtTitle = null;
		target.mTxtSubtitle1 = null;
		target.mTxtSubtitle2 = null;
		target.mTxtSubtitle3 = null;
		target.mBtnMore = null;
		target.mThumbnailContainer = null;
		target.mCheckboxContainer = null;
		target.mCheckBox = null;
		target.mNoImageView = null;
	}
}
