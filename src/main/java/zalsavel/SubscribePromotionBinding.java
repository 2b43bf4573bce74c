/*
 * Wraps a promotion layout that has no bindable variables of its own and forwards all work to the
 * binding held in secondary: invalidation, pending checks, lifecycle owner and execution. The
 * constructor maps 36 views, hands most to the base class, keeps contentLayout2 itself and then
 * invalidates both this binding and secondary. A change on observed field 0 marks bit 0x1, but
 * executeBindings ignores which bit is set and only clears flags before running secondary.
 */
package zalsavel;

import android.databinding.DataBindingComponent;

public final class SubscribePromotionBinding extends zalsavel.SubscriptionPromptBindingBase {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts(36) matches the 36-slot bindings array. Entry 1 says the view in slot 1
        // (contentLayout2) contains frag_subscribe_promotion_content, whose binding object goes
        // into slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(36);
        sIncludes.layouts[1] = new String[]{"frag_subscribe_promotion_content"};
        sIncludes.indexes[1] = new int[]{2};
        sIncludes.layoutIds[1] = new int[]{com.zalsavel.mangarock.android.app.R.layout.frag_subscribe_promotion_content};
        // Slots 3 to 35 are found by view id; 0, 1 and 2 come from the root, the tagged container
        // and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.backgroundAlpha, 3);
        sViewsWithIds.put(com.zendesk.sdk.R.id.container, 4);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.cardContainer, 5);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.topArea, 6);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.closeWrapper, 7);
        sViewsWithIds.put(com.zalsavel.mangarock.android.R.id.action_close, 8);
        sViewsWithIds.put(io.presage.R.id.scrollView, 9);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.greenText, 10);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.boldText, 11);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.summaryText, 12);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.collapsedBottomDockHeight, 13);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.topDivider, 14);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.overlayId, 15);
        sViewsWithIds.put(com.zalsavel.mangarock.android.lotus.R.id.dockBottomArea, 16);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.dividerInsideDockArea, 17);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.textExpire, 18);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.checkItOut, 19);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.laterArea, 20);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.textLater, 21);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.textPrice, 22);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.textDetail, 23);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.scrollViewTermAndCondition, 24);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.termAndConditionContent, 25);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.subscriptionMsg, 26);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.emailTo, 27);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.term, 28);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.support, 29);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.bottomSpace, 30);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.illustrationBackground, 31);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.illustrationIconTop, 32);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.animatedIllustrationIcon, 33);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.illustrationIcon, 34);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.illustrationOverlay, 35);
    }
    // views
    private final android.widget.LinearLayout contentLayout2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public SubscribePromotionBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings returns 36 slots: index 0 is the root frame, 1 the content layout and 2 the
        // included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private SubscribePromotionBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 1 observed local field, matching onFieldChange, which handles only slot 0. Slot 2 is
        // cast to ItemSubscriptionBindingBase, so the included layout must yield that binding type
        // or the cast throws.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[30]
            , (android.support.v7.widget.CardView) bindings[5]
            , (android.support.v7.widget.AppCompatButton) bindings[19]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[13]
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[17]
            , (com.zalsavel.mangarock.android.views.MaxSizeLinearLayout) bindings[16]
            , (android.support.v7.widget.AppCompatTextView) bindings[27]
            , (android.support.v7.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[35]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.view.View) bindings[15]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.ScrollView) bindings[24]
            , (zalsavel.ItemSubscriptionBindingBase) bindings[2]
            , (android.support.v7.widget.AppCompatTextView) bindings[26]
            , (android.support.v7.widget.AppCompatTextView) bindings[12]
            , (android.support.v7.widget.AppCompatTextView) bindings[29]
            , (android.support.v7.widget.AppCompatTextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.support.v7.widget.AppCompatTextView) bindings[23]
            , (com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView) bindings[18]
            , (android.support.v7.widget.AppCompatTextView) bindings[21]
            , (android.support.v7.widget.AppCompatTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[14]
            , (android.widget.FrameLayout) bindings[0]
            );
        // contentLayout2 is kept here rather than in the base class; its tag and rootFrame's are
        // cleared after mapping.
        this.contentLayout2 = (android.widget.LinearLayout) bindings[1];
        this.contentLayout2.setTag(null);
        this.rootFrame.setTag(null);
        // invalidateAll runs after every field is assigned, because it calls into secondary.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // binding invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x2 and also invalidates secondary, so a full refresh reaches
        // the included layout.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        this.secondary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any bit set or secondary still has pending work; either
        // alone is enough.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.secondary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycle_owner) {
        // Passing the same owner to secondary keeps its lifecycle in step with this binding.
        super.setLifecycleOwner(lifecycle_owner);
        this.secondary.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding(fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(secondary);
    }
}
