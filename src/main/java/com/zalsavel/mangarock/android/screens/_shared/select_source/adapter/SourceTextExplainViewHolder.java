/*
 * Shows an explanation row. bindData passes the item's raw text to ErrorReporter.report, then
 * builds a spannable from its two parts, with an image span and HTML, and sets it on the text
 * view.
 */
package com.zalsavel.mangarock.android.screens._shared.select_source.adapter;

import android.support.design.R;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import zalsavel.BaseViewHolder;
import zalsavel.ErrorReporter;
import zalsavel.TextExplainItem;

public class SourceTextExplainViewHolder extends BaseViewHolder {

    @Bind(R.id.explain_txt)
    TextView mTextView;

    public SourceTextExplainViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bindData(Object baseItem) {
        TextExplainItem item = (TextExplainItem) baseItem;
        ErrorReporter.report(item.text);
        // The part before '|' gets the icon on its last character, the part after it is HTML
        String[] fixString = item.text.split("\\|");
        ImageSpan imageSpan = new ImageSpan(itemView.getContext(), R.drawable.ic_info_orange_24dp);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(fixString[0]).append("");
        // For "Tap i|<b>more</b>" the first part has length 5, so the span covers 4 to 5 and the
        // icon replaces the 'i'; an empty first part or no second part makes this line or
        // fixString[1] throw.
        builder.setSpan(imageSpan, fixString[0].length() - 1, fixString[0].length(), 0);
        builder.append(Html.fromHtml(fixString[1]));
        mTextView.setText(builder);
    }
}
