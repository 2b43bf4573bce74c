/*
 * Wires MDPhotoViewerBottomControls to its inflated layout. bind fills the label and film-mode
 * fields and puts click listeners on the prev, next and film-mode-container views, each forwarding
 * to the target's handler. unbind nulls only the two fields, so the click listeners stay on the
 * views.
 */
package com.zalsavel.mangarock.android.viewer.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.R;

public class MDPhotoViewerBottomControls$$ViewBinder<T extends MDPhotoViewerBottomControls> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_label, "field 'mBottomLabel'");
    target.mBottomLabel = finder.castView(view, R.id.bottom_label, "field 'mBottomLabel'");
    view = finder.findRequiredView(source, R.id.film_mode, "field 'mFilmModeButton'");
    target.mFilmModeButton = finder.castView(view, R.id.film_mode, "field 'mFilmModeButton'");
    view = finder.findRequiredView(source, R.id.prev, "method 'onPrevClicked'");
    // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive in quick succession,
    // so a fast double tap reaches the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onPrevClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "method 'pnNextClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.pnNextClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.film_mode_container, "method 'onFilmContainerClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onFilmContainerClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBottomLabel = null;
    target.mFilmModeButton = null;
  }
}
