/*
 * Wires WheelDebugActivity's views once its layout is set: bind finds number_spins and stores it
 * in mNumberSpins, and puts click listeners on add_spins and stress_test that forward taps to
 * onAddSpinsClicked and onStressTestClicked.
 */
package com.zalsavel.mangarock.android.screens_v3.wheel;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

public class WheelDebugActivity$$ViewBinder<T extends WheelDebugActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number_spins, "field 'mNumberSpins'");
    target.mNumberSpins = finder.castView(view, R.id.number_spins, "field 'mNumberSpins'");
    view = finder.findRequiredView(source, R.id.add_spins, "method 'onAddSpinsClicked'");
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick call, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onAddSpinsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.stress_test, "method 'onStressTestClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onStressTestClicked();
      }
    });
  }

  /**
   * Only the field is cleared; the two click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mNumberSpins = null;
  }
}
