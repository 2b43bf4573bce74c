/*
 * Epoxy model for the small spacer between sections, using the
 * item_info_space_between_section_small layout and SimpleModel's holder. It carries no data:
 * setTitle only sets the id from text. Pre-bind and post-bind validation check that the model did
 * not change after being added to a controller or during bind. equals and hashCode rest on the
 * base state and on whether each of the four listener fields is set.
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

public final class SpaceBetweenSectionSmallEpoxyModel extends SimpleModel implements GeneratedModel<SimpleModel.SimpleHolder> {
    /**
     * None of these is assigned in this class; equality and hashing look only at whether each is
     * null.
     */
    private OnModelUnboundListener<SpaceBetweenSectionSmallEpoxyModel, SimpleModel.SimpleHolder> attrOne;
    private OnModelBoundListener<SpaceBetweenSectionSmallEpoxyModel, SimpleModel.SimpleHolder> attrTwo;
    private OnModelVisibilityChangedListener<SpaceBetweenSectionSmallEpoxyModel, SimpleModel.SimpleHolder> attrThree;
    private OnModelVisibilityStateChangedListener<SpaceBetweenSectionSmallEpoxyModel, SimpleModel.SimpleHolder> attrFour;

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, SimpleModel.SimpleHolder obj, int index) {
        // Fails if the model's state changed after it was added to the controller, before binding
        // at this index.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(SimpleModel.SimpleHolder obj) {
        // Unbinding goes straight to the base, as this model keeps no bind state.
        super.unbind((SimpleModel.SimpleHolder) obj);
    }

    @Override
    public final void handlePostBind(SimpleModel.SimpleHolder obj, int index) {
        SimpleModel.SimpleHolder spaceHolder = (SimpleModel.SimpleHolder) obj;
        // Repeats the validation after bind to catch changes made during the bind call.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    @Override
    public final EpoxyModel id(CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public final SimpleModel.SimpleHolder createNewHolder() {
        // Returns a new holder on each call, so rows never share one.
        return new SimpleModel.SimpleHolder();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The base registers the model first, and debug validation runs after it.
        addWithDebugValidation(controller);
    }

    /**
     * Text ids are the only id form this class returns with its own type; the other id overloads
     * return EpoxyModel.
     */
    public final SpaceBetweenSectionSmallEpoxyModel setTitle(CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return com.zalsavel.mangarock.android.app.R.layout.item_info_space_between_section_small;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // super.equals compares the id and other base state first.
        if (!(obj instanceof SpaceBetweenSectionSmallEpoxyModel) || !super.equals(obj)) {
            return false;
        }
        SpaceBetweenSectionSmallEpoxyModel other = (SpaceBetweenSectionSmallEpoxyModel) obj;
        if ((this.attrTwo == null) != (other.attrTwo == null)) {
            return false;
        }
        if ((this.attrOne == null) != (other.attrOne == null)) {
            return false;
        }
        if ((this.attrFour == null) != (other.attrFour == null)) {
            return false;
        }
        // The final presence check gives the result directly, as there are no data fields to
        // compare.
        if ((this.attrThree == null) == (other.attrThree == null)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For a base hash of 1 and no listeners, this gives 31, then 961, then 29791, and returns
        // 923521.
        int i = super.hashCode() * 31;
        int i1 = ((this.attrTwo != null ? 1 : 0) + i) * 31;
        int i2 = ((this.attrOne != null ? 1 : 0) + i1) * 31;
        return ((this.attrFour != null ? 1 : 0) + i2) * 31 + (this.attrThree == null ? 0 : 1);
    }

    @Override
    public final String toString() {
        // Prints a fixed label followed by the base's text.
        return "SpaceBetweenSectionSmallEpoxyHolder_{}" + super.toString();
    }
}
