/*
 * Fills and clears the four view fields of a SourceRadioButtonViewHolder: bind finds each view by
 * id in source and casts it into its field, and unbind nulls all four.
 */
package com.zalsavel.mangarock.android.screens._shared.select_source.adapter;

import android.support.design.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SourceRadioButtonViewHolder$$ViewBinder<T extends SourceRadioButtonViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView throw with this field description, so the layout
        // must hold the radio, text, info button and recommended label.
        view = finder.findRequiredView(source, R.id.radio, "field 'mRadioButton'");
        target.mRadioButton = finder.castView(view, R.id.radio, "field 'mRadioButton'");
        view = finder.findRequiredView(source, R.id.text, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.text, "field 'mTextView'");
        view = finder.findRequiredView(source, R.id.btn_info, "field 'mButtonInfo'");
        target.mButtonInfo = finder.castView(view, R.id.btn_info, "field 'mButtonInfo'");
        view = finder.findRequiredView(source, R.id.recommended_txt, "field 'mRecommendedTextView'");
        target.mRecommendedTextView = finder.castView(view, R.id.recommended_txt, "field 'mRecommendedTextView'");
    }

    /**
     * Dropping the references lets the row views be freed while the holder object lives on.
     */
    @Override public void unbind(T target) {
        target.mRadioButton = null;
        target.mTextView = null;
        target.mButtonInfo = null;
        target.mRecommendedTextView = null;
    }
}
