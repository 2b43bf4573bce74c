/*
 * Binds a SourceCheckboxViewHolder's checkbox, name text and recommended label from the row view,
 * and sets the same three fields back to null on unbind.
 */
package com.zalsavel.mangarock.android.screens.select_source.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;

public class SourceCheckboxViewHolder$$ViewBinder<T extends SourceCheckboxViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The checkbox and text ids come from one R class and text_recommended from the app
        // module's R class, matching the @Bind annotations on the holder; if any of the three
        // views is missing, the whole bind fails with an error naming the field.
        target.mCheckBox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox'"), R.id.checkbox, "field 'mCheckBox'");
        target.mTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'mTextView'"), R.id.text, "field 'mTextView'");
        target.mRecommendedTextView = (TextView) finder.castView((View) finder.findRequiredView(source, com.zalsavel.mangarock.android.app.R.id.text_recommended, "field 'mRecommendedTextView'"), com.zalsavel.mangarock.android.app.R.id.text_recommended, "field 'mRecommendedTextView'");
    }

    @Override
    public void unbind(T target) {
        target.mCheckBox = null;
        target.mTextView = null;
        target.mRecommendedTextView = null;
    }
}
