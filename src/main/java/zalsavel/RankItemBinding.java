/*
 * Data binding for the rank card layout, which declares no variables. It maps the layout's views
 * into fields and keeps only the bookkeeping of a pending bind.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.card.MaterialCardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RankItemBinding extends MangaInfoBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root
     * card.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending; 1 is the only nonzero value set here and 0 marks the bind
     * done.
     */
    private long dirtyFlags = -1;
    private final MaterialCardView rootCard;

    static {
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.rank_container, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.rank_number, 2);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.divider, 3);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.reads_container, 4);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.reads_number, 5);
    }

    public RankItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RankItemBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Slots are passed in the order the base class expects: divider, rank container, rank
        // number, reads container, reads number.
        super(bindingComponent, root, 0, (View) objArr[3], (LinearLayout) objArr[1], (TextView) objArr[2], (LinearLayout) objArr[4], (TextView) objArr[5]);
        this.rootCard = (MaterialCardView) objArr[0];
        this.rootCard.setTag(null);
        // Tagging the root with this binding lets it be found again from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // There are no variables to bind, so executing only clears the pending flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are watched, so no field change requests a rebind.
        return false;
    }
}
