/*
 * Provides fragments with a helper that inflates a ViewStub on first request and caches the
 * inflated view by stub id, so later lookups search inside that view instead of the stub. The
 * cache is dropped whenever the view hierarchy is destroyed.
 */
package com.galrilin.baseui;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {
    private SparseArray<View> viewCache;

    @Override
    public void onDestroyView() {
        // Cached views belong to the hierarchy being torn down, so a recreated view must inflate
        // its stubs afresh.
        viewCache = null;
        super.onDestroyView();
    }

    public final <T extends View> T findViewInStub(@IdRes int viewStubId, @IdRes int inflatedId) {
        if (viewCache == null) {
            viewCache = new SparseArray<>();
        }

        View contentView = getView();
        if (contentView == null) return null;

        View inflatedViews = viewCache.get(viewStubId);
        if (inflatedViews != null) return inflatedViews.findViewById(inflatedId);

        ViewStub viewStub = contentView.findViewById(viewStubId);
        if (viewStub == null) return null;

        inflatedViews = viewStub.inflate();
        viewCache.put(viewStubId, inflatedViews);
        if (inflatedViews == null) return null;

        return inflatedViews.findViewById(inflatedId);
    }
}
