/*
 * Concrete Epoxy model for BaseDescriptionModel that uses the item_info_description layout and
 * creates DescriptionHolder instances. Each builder setter (setText, trimToLine, trimToEnd,
 * clickListener) calls onMutation before writing, so Epoxy can catch changes made after the model
 * was added. The pre- and post-bind hooks check that no change happened then. equals and hashCode
 * cover text, trimLines and both trim flags, but look only at whether a click listener is set.
 */
package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zalsavel.mangarock.android.app.R;

public final class DescriptionModel extends BaseDescriptionModel implements GeneratedModel {

    /**
     * Never assigned here; only their nullness takes part in equals and hashCode.
     */
    private OnModelBoundListener<DescriptionModel, DescriptionHolder> attribute;

    private OnModelUnboundListener<DescriptionModel, DescriptionHolder> nullableAttribute;

    private OnModelVisibilityChangedListener<DescriptionModel, DescriptionHolder> optionalAttribute;

    private OnModelVisibilityStateChangedListener<DescriptionModel, DescriptionHolder> clickCallback;

    @Override
    public final DescriptionHolder createNewHolder() {
        // A new holder for each view Epoxy creates; its tvDescription delegate is tied to that
        // holder.
        return new DescriptionHolder();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyController2, Object holder, int i) {
        // Fails with this message if the model was changed after being added to the controller but
        // before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        DescriptionHolder descriptionHolder = (DescriptionHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public final DescriptionModel setText(String text) {
        // Mutation is announced before the write; the base bind later throws if this leaves text
        // null.
        onMutation();
        this.text = text;
        return this;
    }

    /**
     * If true, line trimming overrides trimToEnd when the base bind runs.
     */
    public final DescriptionModel trimToLine(boolean trimToLine) {
        onMutation();
        super.setTrimToLine(trimToLine);
        return this;
    }

    public final DescriptionModel trimToEnd(boolean trimToEnd) {
        onMutation();
        super.setTrimToEnd(trimToEnd);
        return this;
    }

    /**
     * Only whether a listener is set affects equals, so swapping one non-null listener for another
     * leaves models equal.
     */
    public final DescriptionModel clickListener(View.OnClickListener listener) {
        onMutation();
        super.setClickListener(listener);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_info_description;
    }

    /**
     * Delegates to id(CharSequence) but returns DescriptionModel for chaining.
     */
    public final DescriptionModel setIdentifier(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final void unbind(DescriptionHolder holder) {
        super.unbind((DescriptionHolder) holder);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DescriptionModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        DescriptionModel descriptionEpoxyHolder = (DescriptionModel) obj;
        if ((this.attribute == null) != (descriptionEpoxyHolder.attribute == null)) {
            return false;
        }
        if ((this.nullableAttribute == null) != (descriptionEpoxyHolder.nullableAttribute == null)) {
            return false;
        }
        if ((this.clickCallback == null) != (descriptionEpoxyHolder.clickCallback == null)) {
            return false;
        }
        if ((this.optionalAttribute == null) != (descriptionEpoxyHolder.optionalAttribute == null)) {
            return false;
        }
        // Null-safe String.equals: two null texts match, and null against any text does not.
        if (text != null ? !text.equals(descriptionEpoxyHolder.text) : descriptionEpoxyHolder.text != null) {
            return false;
        }
        // trimLines and both flags must all match for models to be equal.
        if (getTrimLines() != descriptionEpoxyHolder.getTrimLines() || isTrimToLine() != descriptionEpoxyHolder.isTrimToLine()
                || isTrimToEnd() != descriptionEpoxyHolder.isTrimToEnd()) {
            return false;
        }
        return (getClickListener() == null) == (descriptionEpoxyHolder.getClickListener() == null);
    }

    @Override
    public final int hashCode() {
        int i = super.hashCode() * 31;
        int i1 = ((attribute != null ? 1 : 0) + i) * 31;
        int i2 = ((nullableAttribute != null ? 1 : 0) + i1) * 31;
        int i3 = ((clickCallback != null ? 1 : 0) + i2) * 31;
        int i4 = ((optionalAttribute != null ? 1 : 0) + i3) * 31;
        // trimLines is added raw. With text null and trimLines 3, the step is (0 + i4) * 31 + 3,
        // then times 31.
        int i5 = (((text != null ? text.hashCode() : 0) + i4) * 31 + getTrimLines()) * 31;
        int i6 = ((isTrimToLine() ? 1 : 0) + i5) * 31;
        return ((isTrimToEnd() ? 1 : 0) + i6) * 31 + (getClickListener() == null ? 0 : 1);
    }

    @Override
    public final String toString() {
        // Shows only text, then the superclass text.
        return "DescriptionEpoxyHolder_{text=" + this.text + "}" + super.toString();
    }
}
