/*
 * Base fragment with opt-in screen tracking, cached inflation of ViewStubs, a progress dialog
 * field and activity start with Serializable args. The stub cache lives only as long as the
 * fragment's view: onDestroyView drops it so a new view inflates its stubs again.
 * hideProgressDialog works with BaseActivity by restoring the orientation BaseActivity recorded.
 */
package com.zalsavel.mangarock.android.screens;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;

import com.zalsavel.mangarock.android.lib.logs.ILogger;
import com.zalsavel.mangarock.android.lib.logs.Logger;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.io.Serializable;

import zalsavel.BundleUtils;
import zalsavel.ScreenTracker;

public class BaseFragment extends RxFragment {
    protected ILogger logger;
    public ProgressDialog progressDialog;
    /**
     * Maps each stub id to the view its stub inflated; null until first use and again after
     * onDestroyView.
     */
    private SparseArray<View> viewCache;

    public BaseFragment() {
        logger = Logger.getLogger();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (shouldTrackScreen()) {
            ScreenTracker.trackScreen(getClass().getSimpleName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy, so keeping them would make
        // findViewCached search views no longer on screen.
        viewCache = null;
    }

    /**
     * Off by default, unlike BaseActivity; subclasses opt in by returning true.
     */
    public boolean shouldTrackScreen() {
        return false;
    }

    /**
     * Inflates the ViewStub stubId at most once per view hierarchy and caches its inflated root by
     * stubId. Later calls only search that root for viewId. Returns null before the view exists or
     * when the stub is absent.
     */
    @SuppressWarnings("unchecked")
    public final <T extends View> T findViewCached(int stubId, int viewId) {
        if (viewCache == null) {
            viewCache = new SparseArray<>();
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View view = viewCache.get(stubId);
        if (view == null) {
            // A ViewStub leaves the hierarchy once inflated, so a second lookup by stubId would
            // find nothing; the cache is what lets later calls reach the inflated views.
            ViewStub stub = (ViewStub) rootView.findViewById(stubId);
            if (stub == null) {
                return null;
            }
            view = stub.inflate();
            viewCache.put(stubId, view);
            if (view == null) {
                return null;
            }
        }
        return (T) view.findViewById(viewId);
    }

    /**
     * Hides rather than dismisses, so the same dialog object can be shown again. Restores the
     * activity's originalOrientation on every call, undoing BaseActivity.showDialog's lock; the
     * cast requires the host to be a BaseActivity.
     */
    public final void hideProgressDialog() {
        logger.d(getClass().getSimpleName(), "dismissProgressDialog");
        if (progressDialog != null) {
            progressDialog.hide();
        }
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setRequestedOrientation(activity.originalOrientation);
    }

    /**
     * Started through the fragment, so the result is delivered to this fragment's
     * onActivityResult.
     */
    public final void startActivityWithArgs(int requestCode, Class<? extends Activity> targetClass, Serializable... args) {
        Intent intent = new Intent(getActivity(), targetClass);
        intent.putExtras(BundleUtils.toBundle(args));
        startActivityForResult(intent, requestCode);
    }
}
