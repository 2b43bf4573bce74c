/*
 * Connects WheelActivity to its layout by looking up each required view by id. It stores six of
 * them in the activity's fields and gives the spin, close, help and debug views click listeners
 * that call the matching activity methods. unbind clears only those six fields and leaves the
 * listeners on the views.
 */
package com.zalsavel.mangarock.android.screens_v3.wheel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

public class WheelActivity$$ViewBinder<T extends WheelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the mBtnSpin field and the spin click handler. findRequiredView
    // throws, with the given description, if the id is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.btn_spin, "field 'mBtnSpin' and method 'onSpinButtonClick'");
    target.mBtnSpin = finder.castView(view, R.id.btn_spin, "field 'mBtnSpin'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSpinButtonClick();
      }
    });
    target.mWheelView = finder.castView(finder.findRequiredView(source, R.id.wheel, "field 'mWheelView'"), R.id.wheel, "field 'mWheelView'");
    target.mTxtNumberRocks = finder.castView(finder.findRequiredView(source, R.id.rock_info, "field 'mTxtNumberRocks'"), R.id.rock_info, "field 'mTxtNumberRocks'");
    // No castView here because the field's type is plain View.
    target.mLoadingContainer = finder.findRequiredView(source, R.id.loading_container, "field 'mLoadingContainer'");
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.loadingProgressBar, "field 'mProgressBar'"), R.id.loadingProgressBar, "field 'mProgressBar'");
    target.mReceiveRockView = finder.castView(finder.findRequiredView(source, R.id.receive_rock, "field 'mReceiveRockView'"), R.id.receive_rock, "field 'mReceiveRockView'");
    // Close, help and debug are bound only as click targets, not fields. The debug view must still
    // exist in the layout even when onCreate hides it.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onCloseButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_help, "method 'onHelpButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHelpButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.debug, "method 'onDebugClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDebugClick();
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners keep referencing target until the views
   * themselves go away.
   */
  @Override public void unbind(T target) {
    target.mBtnSpin = null;
    target.mWheelView = null;
    target.mTxtNumberRocks = null;
    target.mLoadingContainer = null;
    target.mProgressBar = null;
    target.mReceiveRockView = null;
  }
}
