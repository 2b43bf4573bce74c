/*
 * Epoxy model for the normal restore row, drawn from item_sync_restore_normal, with click handling
 * inherited from SyncRestoreBaseModel. It implements the GeneratedModel hooks: validation before
 * and after bind, id overloads that return this model, and addTo with debug validation. Equality
 * and hashing combine the superclass result with whether each of four listener fields is null.
 */
package zalsavel;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment;

public final class SyncRestoreNormalModel extends SyncRestoreBaseModel implements GeneratedModel {
    /**
     * Only whether each of these four fields is null takes part in equals and hashCode.
     */
    private OnModelUnboundListener<SyncRestoreNormalModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
    private OnModelBoundListener<SyncRestoreNormalModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
    private OnModelVisibilityChangedListener<SyncRestoreNormalModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;
    private OnModelVisibilityStateChangedListener<SyncRestoreNormalModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        // The message and position go to validateStateHasNotChangedSinceAdded when the model changed between being added and being
        // bound.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }


    @Override
    public final void handlePostBind(Object object, int position) {
        // The holder must be a DataBindingHolder or the cast throws ClassCastException.
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder)object;
        // This message differs from the pre-bind one, so a failure shows whether the model changed
        // before binding or during it.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Like the other id overloads, this sets the id through the superclass and returns this same
     * model so calls can be chained.
     */
    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // super runs first, then addWithDebugValidation gets the same controller.
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    @Override
    public final int getDefaultLayout() {
        // Epoxy inflates this layout when no other layout has been set on the model.
        return R.layout.item_sync_restore_normal;
    }

    public SyncRestoreNormalModel(SyncViewFragment fragment) {
        super(fragment);
    }

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Same as id(CharSequence), but returns the concrete type so callers need no cast.
     */
    public final SyncRestoreNormalModel keyFor(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final String toString() {
        return "SyncRestoreNormalEpoxyModel_{}" + super.toString();
    }

    @Override
    public final boolean equals(Object other) {
        boolean bl;
        if (other == this) {
            bl = true;
        } else if (other instanceof SyncRestoreNormalModel) {
            if (super.equals(other)) {
                SyncRestoreNormalModel that = (SyncRestoreNormalModel)other;
                // The non-short-circuit & evaluates all four presence checks. Example: models
                // equal by super, where only one has a non-null boundListener, compare false.
                bl = (this.unboundListener == null) == (that.unboundListener == null) & (this.boundListener == null) == (that.boundListener == null) & (this.visibilityListener == null) == (that.visibilityListener == null) & (this.visibilityStateListener == null) == (that.visibilityStateListener == null);
            } else {
                bl = false;
            }
        } else {
            bl = false;
        }
        return bl;
    }

    @Override
    public final int hashCode() {
        // Example: super.hashCode() of 1 with all listeners null gives 31^4 = 923521. A non-null
        // unboundListener alone gives 32 × 29791 = 953312. Overflow wraps silently.
        int result = super.hashCode();
        result = result * 31 + (this.unboundListener != null ? 1 : 0);
        result = result * 31 + (this.boundListener != null ? 1 : 0);
        result = result * 31 + (this.visibilityListener != null ? 1 : 0);
        result = result * 31 + (this.visibilityStateListener != null ? 1 : 0);
        return result;
    }
}
