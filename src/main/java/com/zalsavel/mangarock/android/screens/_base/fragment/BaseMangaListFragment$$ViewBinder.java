/*
 * Copies the views this list fragment needs from an inflated layout into the fragment's fields,
 * then clears them again. `bind` handles each field the same way: it looks the view up by resource
 * id in `source`, casts it to the field's type, and assigns it to `target`. `unbind` sets each of
 * those same fields back to null. The fragment's `@Bind` annotations pair each field with the same
 * id used here.
 */
package com.zalsavel.mangarock.android.screens._base.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.screens._shared.RecentSearchView;

@SuppressWarnings("ALL")
public class BaseMangaListFragment$$ViewBinder<T extends com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // `findRequiredView` is the ButterKnife lookup for a view that must exist, so a layout
        // missing one of these ids fails here, at bind time, rather than later through a null
        // field. The quoted field name is the text used in that failure message and in a failed
        // cast.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipefresh_container, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipefresh_container, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        target.mLoadingView = (ProgressBar) finder.castView(view, R.id.loading_view, "field 'mLoadingView'");
        view = finder.findRequiredView(source, R.id.no_items_container, "field 'mNoItemContainer'");
        target.mNoItemContainer = (FrameLayout) finder.castView(view, R.id.no_items_container, "field 'mNoItemContainer'");
        view = finder.findRequiredView(source, R.id.progress, "field 'mErrorContainer'");
        target.mErrorContainer = (ViewGroup) finder.castView(view, R.id.progress, "field 'mErrorContainer'");
        view = finder.findRequiredView(source, R.id.error_icon, "field 'mErrorIcon'");
        target.mErrorIcon = (ImageView) finder.castView(view, R.id.error_icon, "field 'mErrorIcon'");
        view = finder.findRequiredView(source, R.id.error_text, "field 'mErrorText'");
        target.mErrorText = (TextView) finder.castView(view, R.id.error_text, "field 'mErrorText'");
        view = finder.findRequiredView(source, R.id.no_items_search_container, "field 'mNoItemSearchContainer'");
        target.mNoItemSearchContainer = (FrameLayout) finder.castView(view, R.id.no_items_search_container, "field 'mNoItemSearchContainer'");
        view = finder.findRequiredView(source, R.id.recent_search_view, "field 'mRecentSearchView'");
        target.mRecentSearchView = (RecentSearchView) finder.castView(view, R.id.recent_search_view, "field 'mRecentSearchView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the released view tree be collected while the fragment
        // object itself stays alive.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mLoadingView = null;
        target.mNoItemContainer = null;
        target.mErrorContainer = null;
        target.mErrorIcon = null;
        target.mErrorText = null;
        target.mNoItemSearchContainer = null;
        target.mRecentSearchView = null;
    }
}
