/*
 * Wires SearchFooterViewHolder's annotated fields and click handlers to the views inside its item
 * view. bind looks up each view by id and casts it into the matching field. It also attaches
 * debounced listeners that forward to the holder's click methods, and unbind clears the view
 * fields again. The quoted descriptions name the field or method in the error raised when a
 * required view is absent.
 */
package com.zalsavel.mangarock.android.screens_v3.search.footer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

public class SearchFooterViewHolder$$ViewBinder<T extends com.zalsavel.mangarock.android.screens_v3.search.footer.SearchFooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so the layout must contain every id
    // looked up here.
    view = finder.findRequiredView(source, R.id.no_item, "field 'mViewNoItem'");
    target.mViewNoItem = finder.castView(view, R.id.no_item, "field 'mViewNoItem'");
    view = finder.findRequiredView(source, R.id.btn_search_across, "field 'mViewSearchCross' and method 'onCrossSearchClick'");
    target.mViewSearchCross = finder.castView(view, R.id.btn_search_across, "field 'mViewSearchCross'");
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has just handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCrossSearchClick();
      }
    });
    view = finder.findRequiredView(source, R.id.text_sources, "field 'mViewSourceInfo'");
    target.mViewSourceInfo = finder.castView(view, R.id.text_sources, "field 'mViewSourceInfo'");
    view = finder.findRequiredView(source, R.id.txt_select_sources, "field 'mViewSelectSource' and method 'onSelectSourceClick'");
    target.mViewSelectSource = finder.castView(view, R.id.txt_select_sources, "field 'mViewSelectSource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectSourceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.promo_banner, "field 'mViewBanner'");
    // The field is a plain View, so no cast step is needed.
    target.mViewBanner = view;
    // promo_action gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.promo_action, "method 'onPromoActionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPromoActionClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay attached to their views.
    target.mViewNoItem = null;
    target.mViewSearchCross = null;
    target.mViewSourceInfo = null;
    target.mViewSelectSource = null;
    target.mViewBanner = null;
  }
}
