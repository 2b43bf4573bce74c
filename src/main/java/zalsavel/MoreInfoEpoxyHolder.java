/*
 * Epoxy list model for a "more" button row in the item_info_more_vertical layout, bound through a
 * data-binding holder. It is built with a manga info fragment and a LiveData of VisibilityState,
 * both handed to its superclass. Chainable setters write the title, the drop-down visibility flag
 * and the click listener, each after onMutation. After addTo, handlePreBind and handlePostBind
 * fail if any state covered by hashCode has changed. equals and hashCode rely on the title, the
 * visible flag, whether a click listener is set and the presence of the four listener fields.
 */
package zalsavel;

import com.airbnb.epoxy.DataBindingEpoxyModel;

import android.arch.lifecycle.MutableLiveData;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment;

public final class MoreInfoEpoxyHolder extends MoreButtonItem implements GeneratedModel {
    /**
     * Each of these four counts only as null or set in equals and hashCode.
     */
    private OnModelVisibilityChangedListener<MoreInfoEpoxyHolder, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;
    private OnModelUnboundListener<MoreInfoEpoxyHolder, DataBindingEpoxyModel.DataBindingHolder> onUnboundListener;
    private OnModelBoundListener<MoreInfoEpoxyHolder, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;
    private OnModelVisibilityStateChangedListener<MoreInfoEpoxyHolder, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener;

    public MoreInfoEpoxyHolder(MangaInfoFragment mangaInfoFragment, MutableLiveData<VisibilityState> visibilityStateEvent) {
        // Both arguments go straight to the superclass constructor.
        super(mangaInfoFragment, visibilityStateEvent);
    }

    @Override
    public final void addTo(EpoxyController modelController) {
        super.addTo(modelController);
        addWithDebugValidation(modelController);
    }

    @Override
    public final void bind(DataBindingEpoxyModel.DataBindingHolder any) {
        // Calls the superclass bindHolder directly, skipping this class's bindHolder override;
        // both paths end in the same superclass method.
        super.bindHolder((DataBindingEpoxyModel.DataBindingHolder) any);
    }

    @Override
    public final void handlePostBind(Object any, int i) {
        DataBindingEpoxyModel.DataBindingHolder holder = (DataBindingEpoxyModel.DataBindingHolder) any;
        // Fails, with position i, if the bind changed any hashed state.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void bindHolder(DataBindingEpoxyModel.DataBindingHolder view) {
        // This is pure delegation; being final, it cannot be overridden below this class.
        super.bindHolder(view);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MoreInfoEpoxyHolder) || !super.equals(obj)) {
            return false;
        }
        MoreInfoEpoxyHolder that = (MoreInfoEpoxyHolder) obj;
        // Listeners are compared by presence only.
        boolean z2 = (this.onVisibilityStateChangedListener == null) == (that.onVisibilityStateChangedListener == null);
        if ((this.onUnboundListener == null) != (that.onUnboundListener == null)) {
            z = false;
        }
        if (z && z2 && (this.onVisibilityChangedListener == null) == (that.onVisibilityChangedListener == null) && (this.onBoundListener == null) == (that.onBoundListener == null)) {
            // The title comparison is null-safe, and the click listener counts only by presence.
            // Same title with visible true and false gives false.
            return ((this.title == null ? that.title != null : !this.title.equals(that.title)) || getVisible() != that.getVisible() || (this.clickListener == null) != (that.clickListener == null)) ? false : true;
        }
        return false;
    }

    @Override
    public final int getDefaultLayout() {
        return com.zalsavel.mangarock.android.app.R.layout.item_info_more_vertical;
    }

    @Override
    public final int hashCode() {
        // The presence bits and the title hash are folded in with 31; a null title adds 0.
        int hashCode = (((((((((super.hashCode() * 31) + (this.onBoundListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onUnboundListener != null ? 1 : 0)) * 31) + (this.title != null ? this.title.hashCode() : 0);
        // Then visible and listener presence each add 1 or 0. With x = 5, visible true and a
        // listener set: (5*31+1)*31+1 = 4837.
        return (((hashCode * 31) + (getVisible() ? 1 : 0)) * 31) + (this.clickListener == null ? 0 : 1);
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
    public final void handlePreBind(EpoxyViewHolder epoxyController2, Object obj, int i) {
        // Catches changes made between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public final MoreInfoEpoxyHolder setTitle(String title) {
        onMutation();
        // Written straight to the inherited field after onMutation.
        this.title = title;
        return this;
    }

    public final MoreInfoEpoxyHolder setShouldShowDropDown(boolean z) {
        onMutation();
        // The drop-down flag is stored as the superclass visible value, and toString reports it as
        // shouldShowDropDown.
        super.setVisible(z);
        return this;
    }

    public final MoreInfoEpoxyHolder setClickListener(View.OnClickListener onClickListener) {
        onMutation();
        // Only whether a listener is set reaches equals and hashCode.
        this.clickListener = onClickListener;
        return this;
    }

    // Sets the model id.
    public final MoreInfoEpoxyHolder setSpacing(Number... spacing) {
        // The numbers only form the model id; this method does nothing else with them.
        super.id(spacing);
        return this;
    }

    @Override
    public final String toString() {
        // Lists the title and the visible flag; the listener is omitted.
        return "MoreInfoEpoxyHolder_{title=" + this.title + ", shouldShowDropDown=" + getVisible() + "}" + super.toString();
    }
}
