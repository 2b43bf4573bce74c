/*
 * Epoxy list model for an empty spacer row drawn with the item_info_space_between_block layout,
 * with no data fields of its own. It fixes the holder type to SpaceBetweenBlockHolder through the
 * typed GeneratedModel interface, so the bind and check hooks take that type instead of Object.
 * addTo registers the model and has Epoxy record its state. handlePreBind and handlePostBind then
 * check that the state captured by hashCode has not changed. Two such models are equal when the
 * superclass says so and the four listener fields agree on being null or set.
 */
package zalsavel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public final class SpaceBetweenBlockEpoxyHolder extends SpaceBetweenBlockModel implements GeneratedModel<SpaceBetweenBlockModel.SpaceBetweenBlockHolder> {
    /**
     * In equals and hashCode only the presence of each listener counts.
     */
    private OnModelVisibilityChangedListener<SpaceBetweenBlockEpoxyHolder, SpaceBetweenBlockModel.SpaceBetweenBlockHolder> onBoundListener;
    private OnModelBoundListener<SpaceBetweenBlockEpoxyHolder, SpaceBetweenBlockModel.SpaceBetweenBlockHolder> onVisibilityStateChangedListener;
    private OnModelUnboundListener<SpaceBetweenBlockEpoxyHolder, SpaceBetweenBlockModel.SpaceBetweenBlockHolder> onUnboundListener;
    private OnModelVisibilityStateChangedListener<SpaceBetweenBlockEpoxyHolder, SpaceBetweenBlockModel.SpaceBetweenBlockHolder> onVisibilityChangedListener;

    @Override
    public final void addTo(EpoxyController modelController) {
        super.addTo(modelController);
        addWithDebugValidation(modelController);
    }

    @Override
    public final void bind(SpaceBetweenBlockModel.SpaceBetweenBlockHolder any) {
        // Delegates to the superclass bind, which throws if the holder is null.
        super.bind((SpaceBetweenBlockModel.SpaceBetweenBlockHolder) any);
    }

    @Override
    public final void handlePostBind(SpaceBetweenBlockModel.SpaceBetweenBlockHolder any, int i) {
        SpaceBetweenBlockModel.SpaceBetweenBlockHolder holder = (SpaceBetweenBlockModel.SpaceBetweenBlockHolder) any;
        // Fails, with position i, if the bind changed hashed state.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final SpaceBetweenBlockModel.SpaceBetweenBlockHolder createNewHolder() {
        // A new, empty holder each time Epoxy needs one.
        return new SpaceBetweenBlockModel.SpaceBetweenBlockHolder();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SpaceBetweenBlockEpoxyHolder) || !super.equals(obj)) {
            return false;
        }
        SpaceBetweenBlockEpoxyHolder that = (SpaceBetweenBlockEpoxyHolder) obj;
        // Listeners are compared by presence only.
        boolean z2 = (this.onVisibilityStateChangedListener == null) == (that.onVisibilityStateChangedListener == null);
        if ((this.onUnboundListener == null) != (that.onUnboundListener == null)) {
            z = false;
        }
        // With no fields of its own, equality after the superclass check depends only on listener
        // presence.
        if (z && z2
                && (this.onVisibilityChangedListener == null) == (that.onVisibilityChangedListener == null)
                && (this.onBoundListener == null) == (that.onBoundListener == null)) {
            return true;
        }
        return false;
    }

    @Override
    public final int getDefaultLayout() {
        return com.zalsavel.mangarock.android.app.R.layout.item_info_space_between_block;
    }

    @Override
    public final int hashCode() {
        // With super.hashCode() = 3 and no listeners, the result is 3 * 31^4 = 2770563.
        int hashCode = (((((((super.hashCode() * 31) + (this.onBoundListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onUnboundListener == null ? 0 : 1);
        return hashCode;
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
    public final void handlePreBind(EpoxyViewHolder viewHolder, SpaceBetweenBlockModel.SpaceBetweenBlockHolder obj, int i) {
        // Catches changes made after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    // Sets the model id.
    public final SpaceBetweenBlockEpoxyHolder setSpacing(Number... spacing) {
        // The values only form the id, so setSpacing(1, 2) and id(new Number[]{1, 2}) give the
        // same id.
        super.id(spacing);
        return this;
    }

    @Override
    public final String toString() {
        // The braces are empty because this model adds no fields.
        return "SpaceBetweenBlockEpoxyHolder_{}" + super.toString();
    }
}
