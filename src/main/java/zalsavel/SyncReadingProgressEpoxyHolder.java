/*
 * Epoxy list model for a reading-progress sync row in the item_info_sync_reading_progress layout,
 * bound through a data-binding holder. It carries a SyncStatus, a bottom margin and a target
 * string, set through setStatus, setMarginBottom and setOid, each of which calls onMutation before
 * the write. addTo registers the model and has Epoxy record its state. handlePreBind and
 * handlePostBind then fail if any state covered by hashCode has changed. equals and hashCode
 * compare the status, margin and target by value, and the four listener fields by presence only.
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

public final class SyncReadingProgressEpoxyHolder extends SyncProgressItem implements GeneratedModel {
    /**
     * Each of these four adds only a presence bit to hashCode and a presence match to equals.
     */
    private OnModelUnboundListener<SyncReadingProgressEpoxyHolder, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;
    private OnModelVisibilityStateChangedListener<SyncReadingProgressEpoxyHolder, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener;
    private OnModelVisibilityChangedListener<SyncReadingProgressEpoxyHolder, DataBindingEpoxyModel.DataBindingHolder> onUnboundListener;
    private OnModelBoundListener<SyncReadingProgressEpoxyHolder, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;

    @Override
    public final void addTo(EpoxyController modelController) {
        super.addTo(modelController);
        addWithDebugValidation(modelController);
    }

    @Override
    public final void bind(DataBindingEpoxyModel.DataBindingHolder any) {
        // Calls the superclass bindHolder directly, bypassing the override below; both paths reach
        // the same method.
        super.bindHolder((DataBindingEpoxyModel.DataBindingHolder) any);
    }

    @Override
    public final void handlePostBind(Object any, int i) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) any;
        // Fails, with position i, if the bind changed hashed state.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void bindHolder(DataBindingEpoxyModel.DataBindingHolder view) {
        // Pure delegation to the superclass.
        super.bindHolder(view);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SyncReadingProgressEpoxyHolder) || !super.equals(obj)) {
            return false;
        }
        SyncReadingProgressEpoxyHolder that = (SyncReadingProgressEpoxyHolder) obj;
        // Listeners are compared by presence only.
        boolean z2 = (this.onVisibilityStateChangedListener == null) == (that.onVisibilityStateChangedListener == null);
        if ((this.onBoundListener == null) != (that.onBoundListener == null)) {
            z = false;
        }
        if (z && z2 && (this.onVisibilityChangedListener == null) == (that.onVisibilityChangedListener == null) && (this.onUnboundListener == null) == (that.onUnboundListener == null)) {
            // The status and target are compared null-safely and the margin as an int. The same
            // status and target with margins 0 and 8 gives false.
            return (getSyncStatus() == null ? that.getSyncStatus() == null : getSyncStatus().equals(that.getSyncStatus())) && getBottomMargin() == that.getBottomMargin() && (getTarget() == null ? that.getTarget() == null : getTarget().equals(that.getTarget()));
        } else {
            return false;
        }
    }

    @Override
    public final int getDefaultLayout() {
        return com.zalsavel.mangarock.android.app.R.layout.item_info_sync_reading_progress;
    }

    @Override
    public final int hashCode() {
        int hashCode = (((((((super.hashCode() * 31) + (this.onBoundListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onUnboundListener == null ? 0 : 1);
        // The status hash, the margin and the target hash follow the presence bits. With x = 0, a
        // null status, margin 16 and a null target: ((0*31+0)*31+16)*31+0 = 496.
        return (((((hashCode * 31) + (getSyncStatus() != null ? getSyncStatus().hashCode() : 0)) * 31) + getBottomMargin()) * 31) + (getTarget() != null ? getTarget().hashCode() : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        // These overloads only return this model for chaining after the superclass sets the id.
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        // Catches changes made between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public final SyncReadingProgressEpoxyHolder setStatus(SyncStatus status) {
        onMutation();
        super.setSyncStatus(status);
        return this;
    }

    public final SyncReadingProgressEpoxyHolder setMarginBottom(int marginBottom) {
        onMutation();
        // Any int, negative included, is passed on unchanged to the superclass setter.
        super.setBottomMargin(marginBottom);
        return this;
    }

    public final SyncReadingProgressEpoxyHolder setOid(String oid) {
        onMutation();
        // The oid is stored as the superclass target and compared with equals, so a null oid
        // matches only another null.
        super.setTarget(oid);
        return this;
    }

    // Sets the model id.
    public final SyncReadingProgressEpoxyHolder setSubtitle(CharSequence subtitle) {
        // The subtitle serves only as the model id.
        super.id(subtitle);
        return this;
    }

    @Override
    public final String toString() {
        // Lists all three data values; the listeners are omitted.
        return "SyncReadingProgressEpoxyHolder_{status=" + getSyncStatus() + ", marginBottom=" + getBottomMargin() + ", oid=" + getTarget() + "}" + super.toString();
    }
}
