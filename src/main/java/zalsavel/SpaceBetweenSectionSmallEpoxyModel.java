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

/**
 * Smaller spacer row on SpaceModelBase. It has no data of its own, so only superclass state and
 * attr null-ness matter.
 */
public final class SpaceBetweenSectionSmallEpoxyModel extends SpaceModelBase implements GeneratedModel {
    private OnModelUnboundListener<SpaceBetweenSectionSmallEpoxyModel, SpaceModelBase.SpaceHolder> attrOne;
    private OnModelBoundListener<SpaceBetweenSectionSmallEpoxyModel, SpaceModelBase.SpaceHolder> attrTwo;
    private OnModelVisibilityChangedListener<SpaceBetweenSectionSmallEpoxyModel, SpaceModelBase.SpaceHolder> attrThree;
    private OnModelVisibilityStateChangedListener<SpaceBetweenSectionSmallEpoxyModel, SpaceModelBase.SpaceHolder> attrFour;

    @Override
    public final void handleModelChanged(EpoxyViewHolder controller, Object obj, int index) {
        failWithMessage("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(Object obj) {
        super.unbindHolder((SpaceModelBase.SpaceHolder) obj);
    }

    @Override
    public final void bind(Object obj, int index) {
        SpaceModelBase.SpaceHolder spaceHolder = (SpaceModelBase.SpaceHolder) obj;
        failWithMessage("The model was changed during the bind call.", index);
    }

    @Override
    public final EpoxyModel title(CharSequence title) {
        super.title(title);
        return this;
    }

    @Override
    public final EpoxyModel numbers(Number[] numbers) {
        super.numbers(numbers);
        return this;
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        return new SpaceModelBase.SpaceHolder();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        onAddedTo(controller);
    }

    /**
     * Title is the only setter here. There is no id or numbers setter with this return type.
     */
    public final SpaceBetweenSectionSmallEpoxyModel setTitle(CharSequence title) {
        super.title(title);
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
        // The instanceof test also rejects null and other model classes, including
        // SpaceBetweenSectionEpoxyModel.
        if (!(obj instanceof SpaceBetweenSectionSmallEpoxyModel) || !super.equals(obj)) {
            return false;
        }
        SpaceBetweenSectionSmallEpoxyModel other = (SpaceBetweenSectionSmallEpoxyModel) obj;
        // Attr fields are compared only by null-ness, never by content.
        if ((this.attrTwo == null) != (other.attrTwo == null)) {
            return false;
        }
        if ((this.attrOne == null) != (other.attrOne == null)) {
            return false;
        }
        if ((this.attrFour == null) != (other.attrFour == null)) {
            return false;
        }
        if ((this.attrThree == null) == (other.attrThree == null)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Same field order as equals: attrTwo, attrOne, attrFour, attrThree. Each adds 1 or 0
        // before the next multiply by 31, so equal models hash equal.
        int i = super.hashCode() * 31;
        int i1 = ((this.attrTwo != null ? 1 : 0) + i) * 31;
        int i2 = ((this.attrOne != null ? 1 : 0) + i1) * 31;
        return ((this.attrFour != null ? 1 : 0) + i2) * 31 + (this.attrThree == null ? 0 : 1);
    }

    @Override
    public final String toString() {
        return "SpaceBetweenSectionSmallEpoxyHolder_{}" + super.toString();
    }
}
