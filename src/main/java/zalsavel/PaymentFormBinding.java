/*
 * Concrete binding for the payment form layout. It finds nineteen views by id plus the root
 * ScrollView, hands them to the base class in the order its constructor expects, and tags the root
 * with this binding. There are no variables or observed fields, so executeBindings only clears the
 * dirty flag and sets no view properties.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

public final class PaymentFormBinding extends PaymentFormBindingBase  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings, slots 1 to 19; slot 0 is not in
     * the map and is read as the root ScrollView. Two ids, title and message, are taken from
     * io.presage.R instead of the app's R class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.topMessage, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.leftIcon, 2);
        sViewsWithIds.put(io.presage.R.id.title, 3);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.amex, 4);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.master, 5);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.visa, 6);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.form_card_form, 7);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.email_info, 8);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.breakSpace, 9);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.subscription_price_container, 10);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.loading, 11);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.subscription_price, 12);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.subscription_offer, 13);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.btn_pay_now, 14);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.divider, 15);
        sViewsWithIds.put(io.presage.R.id.message, 16);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.emailTo, 17);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.term, 18);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.support, 19);
    }
    private long mDirtyFlags = -1L;
    /**
     * The root ScrollView, held only here and not exposed through the base class.
     */
    private final ScrollView scrollView;

    public PaymentFormBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty slots: the nineteen mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private PaymentFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in constructor order, not slot order. For example, slot 4 (amex)
        // becomes amexView, slot 14 (btn_pay_now) becomes payNowText and slot 7 (form_card_form)
        // becomes cardForm, so changing either list means changing the other to match.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.support.v7.widget.AppCompatTextView) bindings[17]
            , (com.braintreepayments.cardform.view.CardForm) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.ProgressBar) bindings[11]
            , (android.view.View) bindings[5]
            , (android.support.v7.widget.AppCompatTextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.support.v7.widget.AppCompatTextView) bindings[19]
            , (android.support.v7.widget.AppCompatTextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.support.v7.widget.CardView) bindings[1]
            , (android.view.View) bindings[6]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // The binding is stored on the root under the dataBinding key, so it can be looked up
        // later from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

        @Override
        public final void invalidateAll() {
            synchronized(this) {
                    // One bit is enough since nothing can mark a finer part dirty; it keeps
                    // hasPendingBindings true until executeBindings runs.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }

        @Override
        public final boolean hasPendingBindings() {
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // With no registered observables every id is unknown, so this always returns false and
            // never asks for a rebind.
            switch (localFieldId) {
                default :
                    return false;
            }
        }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
