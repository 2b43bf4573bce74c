package zalsavel;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;

import com.zalsavel.mangarock.android.screens_v3.search.search_views.CatalogSearchView;

/**
 * Forwards each scroll change, with the new (scrollX, scrollY) and old (oldScrollX, oldScrollY) offsets, to onScrollChanged
 * along with the captured view and context.
 */
public final class CatalogSearchScrollListener implements NestedScrollView.OnScrollChangeListener {
    private final Context appContext;
    private final CatalogSearchView searchView;

    public CatalogSearchScrollListener(CatalogSearchView view, Context context) {
        this.searchView = view;
        this.appContext = context;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        CatalogSearchView.hideKeyboardOnScroll(this.searchView, this.appContext, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
