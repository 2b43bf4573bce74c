/*
 * Binding for an error card rooted in a CardView. It maps the icon, title, message and action
 * views by id, hands them to AbstractSyncErrorBinding and keeps the card itself. No variables are
 * bound, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear a
 * single pending bit.
 */
package zalsavel;

import android.view.View;

public final class SyncErrorBinding extends AbstractSyncErrorBinding {

    // views
    private final android.support.v7.widget.CardView syncErrorCard;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 4 hold the icon, title, message and action views; slot 0 is the card.
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.syncErrorIcon, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.syncErrorTitle, 2);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.syncErrorMsg, 3);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.syncErrorAction, 4);
    }

    /**
     * Starting at -1 makes hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SyncErrorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 5 is the card plus four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SyncErrorBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameters (action, icon, message, title), hence
        // slots 4, 1, 3, 2.
        super(bindingComponent, root, 0
                ,(android.widget.Button) bindings[4], (android.view.View) bindings[1], (android.widget.TextView) bindings[3]
                ,(android.widget.TextView) bindings[2]);
        this.syncErrorCard = ((android.support.v7.widget.CardView) bindings[0]);
        // Clears the layout tag on the card once mapping has used it.
        this.syncErrorCard.setTag(null);
        // Stores this binding on the root so DataBindingUtil can return it.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Queues the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit in use; requestRebind then schedules executeBindings.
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
        // Nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view values are set, so resetting the flags finishes the bind.
            mDirtyFlags = 0;
        }
    }
}
