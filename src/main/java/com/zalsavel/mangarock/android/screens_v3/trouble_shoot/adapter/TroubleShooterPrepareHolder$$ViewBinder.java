/*
 * Connects a TroubleShooterPrepareHolder to its row views. bind finds the image, circular
 * progress, name and failure views by id in source and casts each one into the holder's field.
 * unbind nulls the same four fields. No click listeners are set here.
 */
package com.zalsavel.mangarock.android.screens_v3.trouble_shoot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.progress.CircularProgressView;

public class TroubleShooterPrepareHolder$$ViewBinder<T extends TroubleShooterPrepareHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.prepare_img, "field 'imageView'");
        target.imageView = (ImageView) finder.castView(view, R.id.prepare_img, "field 'imageView'");
        view = (View) finder.findRequiredView(source, R.id.prepare_progress, "field 'circularProgressView'");
        // The cast fails unless the view under prepare_progress is a CircularProgressView, so the
        // layout must use that class for this id.
        target.circularProgressView = (CircularProgressView) finder.castView(view, R.id.prepare_progress, "field 'circularProgressView'");
        view = (View) finder.findRequiredView(source, R.id.prepare_name, "field 'prepareName'");
        target.prepareName = (TextView) finder.castView(view, R.id.prepare_name, "field 'prepareName'");
        view = (View) finder.findRequiredView(source, R.id.prepare_fail, "field 'prepareFail'");
        target.prepareFail = (TextView) finder.castView(view, R.id.prepare_fail, "field 'prepareFail'");
    }

    @Override
    public void unbind(T target) {
        // Once these are null, the holder's bind would fail on its first view access until the
        // views are bound again.
        target.imageView = null;
        target.circularProgressView = null;
        target.prepareName = null;
        target.prepareFail = null;
    }
}
