/*
 * Binds a layout of benefit icons, titles, messages and dividers plus an explore-all view by
 * mapping seventeen ids into a view array and passing the views to ItemSubscriptionBindingBase. No
 * variables are bound, so the dirty flag only records whether the first bind is still pending, and
 * executeBindings just clears it.
 */
package zalsavel;

import android.view.View;

public final class BenefitsBinding extends ItemSubscriptionBindingBase {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Values 1 to 17 are array slots; slot 0 stays for the root ConstraintLayout, so the array
        // needs 18 entries.
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.fistBenefit, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.iconFistBenefit, 2);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.fistBenefitTitle, 3);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.fistBenefitMsg, 4);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.fistBenefitDivider, 5);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.iconSecondBenefit, 6);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.secondBenefitTitle, 7);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.secondBenefitMsg, 8);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.secondBenefitDivider, 9);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.iconThirdBenefit, 10);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.thirdBenefitTitle, 11);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.thirdBenefitMsg, 12);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.fourBenefitDivider, 13);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.iconFourBenefit, 14);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.fourBenefitTitle, 15);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.fourBenefitMsg, 16);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.exploreAllBenefits, 17);
    }

    /**
     * Starts at -1, every bit set, so hasPendingBindings reports true before the first bind.
     */
    private long mDirtyFlags = -1L;

    public BenefitsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 must be one more than the highest slot in sViewsWithIds, or mapping slot 17 would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private BenefitsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 17 comes
        // first and the root in slot 0 is thirteenth, so each cast must match the parameter it
        // lands in.
        super(bindingComponent, root, 0
                ,(android.support.v7.widget.AppCompatTextView) bindings[17], (android.support.v7.widget.AppCompatTextView) bindings[1], (android.view.View) bindings[5]
                ,(android.support.v7.widget.AppCompatTextView) bindings[4], (android.support.v7.widget.AppCompatTextView) bindings[3], (android.view.View) bindings[13]
                ,(android.support.v7.widget.AppCompatTextView) bindings[16], (android.support.v7.widget.AppCompatTextView) bindings[15], (android.view.View) bindings[2]
                ,(android.view.View) bindings[14], (android.view.View) bindings[6], (android.view.View) bindings[10]
                ,(android.support.constraint.ConstraintLayout) bindings[0], (android.view.View) bindings[9], (android.support.v7.widget.AppCompatTextView) bindings[8]
                ,(android.support.v7.widget.AppCompatTextView) bindings[7], (android.support.v7.widget.AppCompatTextView) bindings[12], (android.support.v7.widget.AppCompatTextView) bindings[11]
                );
        // rootLayout is inherited from the base class; clearing its tag removes the layout tag
        // mapBindings used to find it.
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil look this binding up from the root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty and queues the first bind through requestRebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is used, since there are no variables to track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings first runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always reports that nothing changed.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions to apply; resetting the flags is all the bind does.
            mDirtyFlags = 0;
        }
    }
}
