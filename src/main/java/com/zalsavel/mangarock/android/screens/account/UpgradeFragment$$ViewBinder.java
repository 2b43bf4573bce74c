/*
 * Copies the upgrade layout's three text views and its upgrade button from the source view into
 * the fragment's fields, and sends clicks on the upgrade button and the support button to the
 * fragment's two handlers. bind needs the layout already inflated in source. unbind clears only
 * the four fields, so the click listeners stay attached to the views.
 */
package com.zalsavel.mangarock.android.screens.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

public class UpgradeFragment$$ViewBinder<T extends UpgradeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.txt_1, "field 'mTxt1'");
    target.mTxt1 = finder.castView(view, R.id.txt_1, "field 'mTxt1'");
    view = finder.findRequiredView(source, R.id.txt_2, "field 'mTxt2'");
    target.mTxt2 = finder.castView(view, R.id.txt_2, "field 'mTxt2'");
    view = finder.findRequiredView(source, R.id.txt_3, "field 'mTxt3'");
    target.mTxt3 = finder.castView(view, R.id.txt_3, "field 'mTxt3'");
    view = finder.findRequiredView(source, R.id.txt_upgrade, "field 'mTxtUpgrade' and method 'onUpgradeClick'");
    target.mTxtUpgrade = finder.castView(view, R.id.txt_upgrade, "field 'mTxtUpgrade'");
    // The debouncing listener drops further clicks that arrive before the main thread re-enables
    // it, so a fast double tap starts only one upgrade flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUpgradeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnGetSupport, "method 'onGetSupport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGetSupport();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTxt1 = null;
    target.mTxt2 = null;
    target.mTxt3 = null;
    target.mTxtUpgrade = null;
  }
}
