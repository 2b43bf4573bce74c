/*
 * Wires a CheckableHeaderViewHolder to its layout for ButterKnife: bind finds the select button
 * and the title text in the source view and stores them in the holder's fields, and unbind clears
 * both fields.
 */
package com.zalsavel.mangarock.android.screens.select_source.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

public class CheckableHeaderViewHolder$$ViewBinder<T extends CheckableHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is absent, so the
        // layout must contain both btn_select and txt_title; castView then casts the found view to
        // the field's type.
        target.mButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_select, "field 'mButton'"), R.id.btn_select, "field 'mButton'");
        target.mTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'mTextView'"), R.id.txt_title, "field 'mTextView'");
    }

    @Override
    public void unbind(T target) {
        target.mButton = null;
        target.mTextView = null;
    }
}
