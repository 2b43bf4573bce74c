/*
 * Epoxy model for a spacer row between sections, using the item_info_space_between_section layout
 * and SimpleModel's holder. It holds no data: setId, setNumbers and setTitle only set the id, in
 * three forms. Pre-bind and post-bind validation check that the model did not change after being
 * added to a controller or during bind. equals and hashCode rest on the base state and on whether
 * each of the four listener fields is set, so two spacers with equal ids compare equal.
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

public final class SpaceBetweenSectionEpoxyModel extends SimpleModel implements GeneratedModel<SimpleModel.SimpleHolder> {
    /**
     * None of these fields is assigned in this class; only whether each is null affects equals and
     * hashCode.
     */
    private OnModelUnboundListener<SpaceBetweenSectionEpoxyModel, SimpleModel.SimpleHolder> attrOne;
    private OnModelVisibilityStateChangedListener<SpaceBetweenSectionEpoxyModel, SimpleModel.SimpleHolder> attrTwo;
    private OnModelVisibilityChangedListener<SpaceBetweenSectionEpoxyModel, SimpleModel.SimpleHolder> attrThree;
    private OnModelBoundListener<SpaceBetweenSectionEpoxyModel, SimpleModel.SimpleHolder> attrFour;

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, SimpleModel.SimpleHolder obj, int index) {
        // Fails if the model changed between being added to the controller and being bound at this
        // index.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(SimpleModel.SimpleHolder obj) {
        super.unbind((SimpleModel.SimpleHolder) obj);
    }

    @Override
    public final void handlePostBind(SimpleModel.SimpleHolder obj, int index) {
        SimpleModel.SimpleHolder simpleHolder = (SimpleModel.SimpleHolder) obj;
        // Repeats the check after bind, to catch a change made during the bind call.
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
        // A new SimpleHolder for each call, so no holder is shared between rows.
        return new SimpleModel.SimpleHolder();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The base registers the model first, and debug validation follows.
        addWithDebugValidation(controller);
    }

    /**
     * Sets the numeric id and returns this model's own type, so chained calls keep access to the
     * other setters.
     */
    public final SpaceBetweenSectionEpoxyModel setId(long id) {
        super.id(id);
        return this;
    }

    /**
     * The varargs are passed as one array to id(Number[]); for example, setNumbers(3, 7) builds
     * the id from the array {3, 7}.
     */
    public final SpaceBetweenSectionEpoxyModel setNumbers(Number... numbers) {
        super.id(numbers);
        return this;
    }

    /**
     * Sets the id from text; nothing else about the row changes.
     */
    public final SpaceBetweenSectionEpoxyModel setTitle(CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return com.zalsavel.mangarock.android.app.R.layout.item_info_space_between_section;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // super.equals covers the id and the other base state first.
        if (!(obj instanceof SpaceBetweenSectionEpoxyModel) || !super.equals(obj)) {
            return false;
        }
        SpaceBetweenSectionEpoxyModel other = (SpaceBetweenSectionEpoxyModel) obj;
        if ((this.attrFour == null) != (other.attrFour == null)) {
            return false;
        }
        if ((this.attrOne == null) != (other.attrOne == null)) {
            return false;
        }
        if ((this.attrTwo == null) != (other.attrTwo == null)) {
            return false;
        }
        // The last presence check decides the result directly, since the model has no other fields
        // to compare.
        if ((this.attrThree == null) == (other.attrThree == null)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With a base hash h and no listeners set, the result is h × 31 × 31 × 31 × 31 = h ×
        // 923521. Each listener that is set adds 1 at its step before the next multiplication.
        int i = super.hashCode() * 31;
        int i1 = ((this.attrFour != null ? 1 : 0) + i) * 31;
        int i2 = ((this.attrOne != null ? 1 : 0) + i1) * 31;
        return ((this.attrTwo != null ? 1 : 0) + i2) * 31 + (this.attrThree == null ? 0 : 1);
    }

    @Override
    public final String toString() {
        // Prints a fixed label followed by the base's text.
        return "SpaceBetweenSectionEpoxyHolder_{}" + super.toString();
    }
}
