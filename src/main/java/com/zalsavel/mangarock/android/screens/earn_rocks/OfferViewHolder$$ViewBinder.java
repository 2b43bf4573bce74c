/*
 * Assigns the offer holder's icon, title, description and call-to-action views from views found by
 * id in the source, and nulls all four on unbind. The ids come from the R class imported here.
 * Each view is required and is cast to its field's type, and the quoted field name describes any
 * failure.
 */
package com.zalsavel.mangarock.android.screens.earn_rocks;

import android.support.design.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class OfferViewHolder$$ViewBinder<T extends OfferViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIconView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon, "field 'mIconView'"), R.id.icon, "field 'mIconView'");
        target.mTitleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitleView'"), R.id.title, "field 'mTitleView'");
        target.mDescriptionView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.description_view, "field 'mDescriptionView'"), R.id.description_view, "field 'mDescriptionView'");
        target.mCallToActionView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.call_to_action_view, "field 'mCallToActionView'"), R.id.call_to_action_view, "field 'mCallToActionView'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding clears every field so the holder no longer keeps the row's views.
        target.mIconView = null;
        target.mTitleView = null;
        target.mDescriptionView = null;
        target.mCallToActionView = null;
    }
}
