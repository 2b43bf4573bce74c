/*
 * Fills and clears the three view fields of a SourceTextViewHolder; unlike the other source row
 * binders it looks for no checkbox or radio view.
 */
package com.zalsavel.mangarock.android.screens._shared.select_source.adapter;

import android.support.design.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SourceTextViewHolder$$ViewBinder<T extends SourceTextViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup throws if its id is missing from source, with the quoted field name
        // in the message.
        view = finder.findRequiredView(source, R.id.text, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.text, "field 'mTextView'");
        view = finder.findRequiredView(source, R.id.btn_info, "field 'mButtonInfo'");
        target.mButtonInfo = finder.castView(view, R.id.btn_info, "field 'mButtonInfo'");
        view = finder.findRequiredView(source, R.id.recommended_txt, "field 'mRecommendedTextView'");
        target.mRecommendedTextView = finder.castView(view, R.id.recommended_txt, "field 'mRecommendedTextView'");
    }

    /**
     * Nulls all three fields so the holder drops its view references.
     */
    @Override public void unbind(T target) {
        target.mTextView = null;
        target.mButtonInfo = null;
        target.mRecommendedTextView = null;
    }
}
