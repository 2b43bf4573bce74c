/*
 * Binds MDPhotoViewerSetting to its dialog layout. bind casts the four reading radio buttons into
 * their fields and stores two containers as plain views. It attaches click listeners to those
 * containers and to the two text views, and each listener forwards to one handler on the target. A
 * required view that is missing makes bind fail with the quoted description.
 */
package com.zalsavel.mangarock.android.viewer.app;

import android.support.design.R;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MDPhotoViewerSetting$$ViewBinder<T extends MDPhotoViewerSetting> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reading_mode_horizontal, "field 'mBtnModeHorizontal'");
    target.mBtnModeHorizontal = finder.castView(view, R.id.reading_mode_horizontal, "field 'mBtnModeHorizontal'");
    view = finder.findRequiredView(source, R.id.reading_mode_vertical, "field 'mBtnModeVertical'");
    target.mBtnModeVertical = finder.castView(view, R.id.reading_mode_vertical, "field 'mBtnModeVertical'");
    view = finder.findRequiredView(source, R.id.reading_direction_left_right, "field 'mBtnDirectionLeftRight'");
    target.mBtnDirectionLeftRight = finder.castView(view, R.id.reading_direction_left_right, "field 'mBtnDirectionLeftRight'");
    view = finder.findRequiredView(source, R.id.reading_direction_right_left, "field 'mBtnDirectionRightLeft'");
    target.mBtnDirectionRightLeft = finder.castView(view, R.id.reading_direction_right_left, "field 'mBtnDirectionRightLeft'");
    // Stored uncast, since the field is a plain View.
    view = finder.findRequiredView(source, R.id.direction_view_container, "field 'mDirectionViewContainer'");
    target.mDirectionViewContainer = view;
    // This view serves twice: it is kept in a field and also receives the click listener, which is
    // why the description names both.
    view = finder.findRequiredView(source, R.id.reading_mode_horizontal_container, "field 'mDirectionHorizontalContainer' and method 'onReadingDirectionHorizontalClicked'");
    target.mDirectionHorizontalContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onReadingDirectionHorizontalClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.reading_mode_vertical_container, "field 'mDirectionVerticalContainer' and method 'onReadingDirectionVerticleClicked'");
    target.mDirectionVerticalContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onReadingDirectionVerticleClicked(v);
      }
    });
    // The text views only get listeners; no field keeps a reference to them.
    view = finder.findRequiredView(source, R.id.reading_mode_horizontal_text, "method 'onReadingModeHorizontalClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onReadingModeHorizontalClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.reading_mode_vertical_text, "method 'onReadingModeVerticleClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onReadingModeVerticleClicked(v);
      }
    });
  }

  /**
   * Clears the seven fields, but the click listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mBtnModeHorizontal = null;
    target.mBtnModeVertical = null;
    target.mBtnDirectionLeftRight = null;
    target.mBtnDirectionRightLeft = null;
    target.mDirectionViewContainer = null;
    target.mDirectionHorizontalContainer = null;
    target.mDirectionVerticalContainer = null;
  }
}
