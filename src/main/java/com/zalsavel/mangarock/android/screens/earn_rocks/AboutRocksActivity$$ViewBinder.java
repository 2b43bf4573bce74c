/*
 * Connects an AboutRocksActivity's views to its fields and its click handler, and clears the
 * fields again. bind finds each required view in the source by id and casts it into the matching
 * field. It then attaches a debounced listener that calls onButtonGetMoreRocksClick. unbind nulls
 * the four view fields.
 */
package com.zalsavel.mangarock.android.screens.earn_rocks;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AboutRocksActivity$$ViewBinder<T extends AboutRocksActivity> implements ButterKnife.ViewBinder<T> {
  @Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted text
    // names the field in that failure.
    view = finder.findRequiredView(source, 2131689620, "field 'mWhatIsRockDesTextView'");
    target.mWhatIsRockDesTextView = finder.castView(view, 2131689620, "field 'mWhatIsRockDesTextView'");
    view = finder.findRequiredView(source, 2131689625, "field 'mWhatIsRockDesTextView2'");
    target.mWhatIsRockDesTextView2 = finder.castView(view, 2131689625, "field 'mWhatIsRockDesTextView2'");
    view = finder.findRequiredView(source, 2131689626, "field 'mHowToGetMoreRocksDesTextView'");
    target.mHowToGetMoreRocksDesTextView = finder.castView(view, 2131689626, "field 'mHowToGetMoreRocksDesTextView'");
    view = finder.findRequiredView(source, 2131689623, "field 'mNumberRockPerManga'");
    target.mNumberRockPerManga = finder.castView(view, 2131689623, "field 'mNumberRockPerManga'");
    view = finder.findRequiredView(source, 2131689627, "method 'onButtonGetMoreRocksClick'");
    // DebouncingOnClickListener filters out rapid repeat taps before it reaches doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public final void doClick(
          View clicked
        ) {
          target.onButtonGetMoreRocksClick();
        }
      });
  }

  @Override
	public void unbind(T target) {
    // Only the fields are reset here. The click listener set in bind stays on its view.
    target.mWhatIsRockDesTextView = null;
    target.mWhatIsRockDesTextView2 = null;
    target.mHowToGetMoreRocksDesTextView = null;
    target.mNumberRockPerManga = null;
  }
}
