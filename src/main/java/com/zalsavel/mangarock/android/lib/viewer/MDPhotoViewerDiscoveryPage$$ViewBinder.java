/*
 * Wires the views of a MDPhotoViewerDiscoveryPage layout into the page's fields by id, and clears
 * them again. bind must run after the root view is inflated and before the page reads those
 * fields.
 */
package com.zalsavel.mangarock.android.lib.viewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MDPhotoViewerDiscoveryPage$$ViewBinder<T extends MDPhotoViewerDiscoveryPage> implements ButterKnife.ViewBinder<T> {
    @Override // butterknife.ButterKnife.ViewBinder
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is absent from source, so a layout lacking any of
        // these ids fails at bind time instead of leaving a null field.
        target.mTxtCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_count, "field 'mTxtCount'"), R.id.txt_count, "field 'mTxtCount'");
        target.btnViewSimilarManga = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_view_similar_manga, "field 'btnViewSimilarManga'"), R.id.btn_view_similar_manga, "field 'btnViewSimilarManga'");
        // The list keeps the order img_1 to img_6, which is the order the page walks when
        // hit-testing touches.
        target.mImageViews = ButterKnife.Finder.listOf((ImageView) finder.findRequiredView(source, R.id.img_1, "field 'mImageViews'"), (ImageView) finder.findRequiredView(source, R.id.img_2, "field 'mImageViews'"), (ImageView) finder.findRequiredView(source, R.id.img_3, "field 'mImageViews'"), (ImageView) finder.findRequiredView(source, R.id.img_4, "field 'mImageViews'"), (ImageView) finder.findRequiredView(source, R.id.img_5, "field 'mImageViews'"), (ImageView) finder.findRequiredView(source, R.id.img_6, "field 'mImageViews'"));
    }

    @Override // butterknife.ButterKnife.ViewBinder
    public void unbind(T target) {
        target.mTxtCount = null;
        target.btnViewSimilarManga = null;
        target.mImageViews = null;
    }
}
