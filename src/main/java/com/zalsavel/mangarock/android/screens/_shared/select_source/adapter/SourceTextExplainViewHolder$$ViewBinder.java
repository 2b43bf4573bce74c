/*
 * Fills mTextView of a SourceTextExplainViewHolder from the explain_txt view in source, failing at
 * bind time if that view is absent, and clears it to null on unbind.
 */
package com.zalsavel.mangarock.android.screens._shared.select_source.adapter;

import android.support.design.R;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SourceTextExplainViewHolder$$ViewBinder<T extends SourceTextExplainViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.explain_txt, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.explain_txt, "field 'mTextView'");
    }

    @Override public void unbind(T target) {
        target.mTextView = null;
    }
}
