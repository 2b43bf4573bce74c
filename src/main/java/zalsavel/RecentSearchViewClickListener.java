/*
 * Click listener that passes the captured RecentSearchView and Context, plus the clicked view, to
 * the static confirmClear method; onClick's parameter shadows the field, so the field is reached
 * through this.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.zalsavel.mangarock.android.views.RecentSearchView;

public final class RecentSearchViewClickListener implements View.OnClickListener {
    private final RecentSearchView view;
    private final Context context;

    public RecentSearchViewClickListener(RecentSearchView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        RecentSearchView.confirmClear(this.view, this.context, view);
    }
}
