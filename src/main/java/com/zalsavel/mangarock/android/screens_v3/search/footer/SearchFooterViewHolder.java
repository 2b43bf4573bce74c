/*
 * Renders the footer row of a search result list from a SearchFilterItem and forwards its taps to
 * Runnables that the owner sets. ButterKnife.bind in the constructor fills the annotated view
 * fields and routes clicks to the three handler methods. Each handler does nothing while its
 * Runnable is null. bindData shows or hides each part of the footer from the item's flags and
 * title.
 */
package com.zalsavel.mangarock.android.screens_v3.search.footer;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;

import zalsavel.AppComponentHolder;
import zalsavel.FooterViewHolder;
import zalsavel.SearchFilterItem;

public class SearchFooterViewHolder extends FooterViewHolder {
    @Bind(R.id.no_item)
    TextView mViewNoItem;
    @Bind(R.id.btn_search_across)
    Button mViewSearchCross;
    @Bind(R.id.text_sources)
    TextView mViewSourceInfo;

    @Bind(R.id.txt_select_sources)
    TextView mViewSelectSource;

    @Bind(R.id.promo_banner)
    View mViewBanner;

    public Runnable onSelectSourceClickListener;
    public Runnable onCrossSearchClickListener;
    public Runnable onPromoActionClickListener;

    @Override
    public final void bindData(Object object) {
        // Throws ClassCastException if the bound object is not a SearchFilterItem.
        SearchFilterItem item = (SearchFilterItem) object;

        String title = item.title;
        // A null or empty title hides the sources line. Otherwise the line reads as the localized
        // prefix, one space, then the title, for example prefix + " " + "Source A".
        if (TextUtils.isEmpty(title)) {
            mViewSourceInfo.setVisibility(View.GONE);
        } else {
            mViewSourceInfo.setVisibility(View.VISIBLE);
            mViewSourceInfo.setText(AppComponentHolder.instance.appComponent.getContext().getString(R.string.manga_search_across_sources_name_include) + " " + title);
        }

        mViewNoItem.setVisibility(item.expanded ? View.VISIBLE : View.GONE);
        mViewSearchCross.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        // hidden drives these two in opposite directions, so exactly one of the select-sources
        // link and the promo banner is shown.
        mViewSelectSource.setVisibility(item.hidden ? View.VISIBLE : View.GONE);
        mViewBanner.setVisibility(!item.hidden ? View.VISIBLE : View.GONE);
    }

    public SearchFooterViewHolder(View itemView) {
        super(itemView);
        // Fills every @Bind field from itemView and wires the @OnClick methods below; a missing id
        // in the layout makes this throw.
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.btn_search_across)
    void onCrossSearchClick() {
        // Listeners are optional; a tap with none set is silently dropped.
        if (onCrossSearchClickListener != null) {
            onCrossSearchClickListener.run();
        }
    }

    @OnClick(R.id.txt_select_sources)
    void onSelectSourceClick() {
        if (onSelectSourceClickListener != null) {
            onSelectSourceClickListener.run();
        }
    }

    @OnClick(R.id.promo_action)
    void onPromoActionClick() {
        if (onPromoActionClickListener != null) {
            onPromoActionClickListener.run();
        }
    }
}
