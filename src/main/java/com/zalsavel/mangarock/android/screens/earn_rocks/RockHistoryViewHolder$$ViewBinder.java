/*
 * Finds the six views of a rock-history row inside a source view and assigns them to the matching
 * fields of a RockHistoryViewHolder. unbind clears those fields again. ButterKnife.bind on the
 * holder leads here, so the row layout must contain every id listed below.
 */
package com.zalsavel.mangarock.android.screens.earn_rocks;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class RockHistoryViewHolder$$ViewBinder<T extends RockHistoryViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, so a missing id makes ButterKnife fail with the
   * quoted field name instead of leaving a null field. castView then converts the found view to
   * the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mThumbnailView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_view_thumbnail, "field 'mThumbnailView'"), R.id.image_view_thumbnail, "field 'mThumbnailView'");
    target.mThumbnailProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar_thumbnail, "field 'mThumbnailProgressBar'"), R.id.progress_bar_thumbnail, "field 'mThumbnailProgressBar'");
    target.mDescriptionTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_view_description, "field 'mDescriptionTextView'"), R.id.text_view_description, "field 'mDescriptionTextView'");
    target.mAmountTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_view_amount, "field 'mAmountTextView'"), R.id.text_view_amount, "field 'mAmountTextView'");
    target.mDateTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_view_date, "field 'mDateTextView'"), R.id.text_view_date, "field 'mDateTextView'");
    target.mActionTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_view_action, "field 'mActionTextView'"), R.id.text_view_action, "field 'mActionTextView'");
  }

  /**
   * Sets every bound field back to null so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.mThumbnailView = null;
    target.mThumbnailProgressBar = null;
    target.mDescriptionTextView = null;
    target.mAmountTextView = null;
    target.mDateTextView = null;
    target.mActionTextView = null;
  }
}
