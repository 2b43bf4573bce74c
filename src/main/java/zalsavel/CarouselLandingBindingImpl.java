/*
 * Collects the views of a carousel landing layout from an inflated root and hands them to
 * RecyclerListBindingBase: a RecyclerView, an overlay view and two text views. There are no bound
 * variables. The single dirty flag is set on construction and by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public final class CarouselLandingBindingImpl
        extends RecyclerListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The four ids fill slots 1 to 4 and slot 0 is the root, which is why mapBindings is asked
        // for 5 views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.subTitle, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.lotus.R.id.tvTitle, 2);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.carousel, 3);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.landing_overlay, 4);
    }

    // views
    private final android.support.constraint.ConstraintLayout mRootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public CarouselLandingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CarouselLandingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        // The base receives os[3] (carousel), os[4] (landing_overlay), os[1] (subTitle) and os[2]
        // (tvTitle) in that order. Both text views share a type, so the casts would not catch the
        // two being swapped.
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) os[3]
                , (android.view.View) os[4]
                , (android.support.v7.widget.AppCompatTextView) os[1]
                , (android.support.v7.widget.AppCompatTextView) os[2]
        );
        this.mRootLayout = (android.support.constraint.ConstraintLayout) os[0];
        this.mRootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (CarouselLandingBindingImpl.this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (CarouselLandingBindingImpl.this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is pushed to the views; running the pass only clears the pending flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean fieldChangeLocalFieldId = false;
        return fieldChangeLocalFieldId;
    }
}
