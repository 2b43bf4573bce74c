/*
 * Binds the premium subscription screen's layout, which has no bound variables: it resolves the
 * views and passes them to PremiumScreenBindingBase. The constructor maps the inflated tree into a
 * 19-slot array, hands slots 1 to 18 to the base class and keeps the root frame itself. With
 * nothing to observe, onFieldChange returns false and executeBindings only clears the pending
 * flag.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.snap.LandingPageRecyclerView;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView;
import com.zalsavel.mangarock.android.views.MaxSizeLinearLayout;

public final class PremiumScreenBinding extends PremiumScreenBindingBase {

    /**
     * No included layouts, so every view besides the root is found through the id table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids mapped to slots 1 to 18; slot 0 is the root FrameLayout read directly in the
     * constructor, and each number must match the cast at that index in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds1 = new SparseIntArray();

    static {
        sViewsWithIds1.put(com.zalsavel.mangarock.android.app.R.id.loading, 1);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.app.R.id.error_view, 2);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.app.R.id.error_exit, 3);
        sViewsWithIds1.put(io.presage.R.id.content, 4);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.lotus.R.id.recyclerView, 5);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.R.id.action_close, 6);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.app.R.id.overlayId, 7);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.lotus.R.id.fakeBottomElevator, 8);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.lotus.R.id.dockBottomArea, 9);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.app.R.id.textExpire, 10);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.app.R.id.btn_pay_now, 11);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.app.R.id.expandTerm, 12);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.app.R.id.textPrice, 13);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.app.R.id.textDetail, 14);
        sViewsWithIds1.put(io.presage.R.id.scrollView, 15);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.app.R.id.emailTo, 16);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.app.R.id.term, 17);
        sViewsWithIds1.put(com.zalsavel.mangarock.android.app.R.id.support, 18);
    }

    /**
     * A single bit, 0x1, means a bind is pending; the constructor and invalidateAll set it,
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.FrameLayout mRootLayout;

    public PremiumScreenBinding(final DataBindingComponent component, final android.view.View view) {
        // mapBindings fills 19 slots, indexes 0 to 18, from the id table and the root.
        this(component, view, mapBindings(component, view, 19, sIncludes, sViewsWithIds1));
    }

    private PremiumScreenBinding(final DataBindingComponent component, final android.view.View view, final Object[] bindings) {
        // Zero local fields because nothing is observed; a cast that does not match the view type
        // at its slot fails with ClassCastException.
        super(component, view, 0
                , (ImageView) bindings[6]
                , (TextView) bindings[11]
                , (RelativeLayout) bindings[4]
                , (MaxSizeLinearLayout) bindings[9]
                , (AppCompatTextView) bindings[16]
                , (ImageView) bindings[3]
                , (ErrorView) bindings[2]
                , (AppCompatTextView) bindings[12]
                , (View) bindings[8]
                , (ProgressBar) bindings[1]
                , (View) bindings[7]
                , (LandingPageRecyclerView) bindings[5]
                , (ScrollView) bindings[15]
                , (AppCompatTextView) bindings[18]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[14]
                , (PromotionCountdownTextView) bindings[10]
                , (AppCompatTextView) bindings[13]
        );

        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);

        // Stores this binding on the root view under the library's dataBinding tag so it can be
        // found from the view.
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Even with nothing to bind, the flag is set and a rebind is requested, so
        // hasPendingBindings reports true until the first executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No LiveData or observable is ever registered, so there is never a change to mark.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the only work; the views stay as the layout inflated them.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
