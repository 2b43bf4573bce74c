/*
 * Epoxy model for a key/value row on the item_info_other_fact layout, built on TitleValueItem and
 * its TitleValueHolder. withKey and withValue call onMutation before passing to the superclass
 * setters, so Epoxy can flag changes made after the model was added. The pre- and post-bind hooks
 * run that check. equals and hashCode combine superclass state, whether each of four listener
 * fields is set, and the key and value strings.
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
import com.zalsavel.mangarock.android.app.R;

public final class OtherFactModel extends TitleValueItem implements GeneratedModel {

    /**
     * Not assigned in this class; equals and hashCode compare only whether each is null.
     */
    private OnModelBoundListener<OtherFactModel, TitleValueHolder> attribute;

    private OnModelUnboundListener<OtherFactModel, TitleValueHolder> nullableAttribute;

    private OnModelVisibilityChangedListener<OtherFactModel, TitleValueHolder> optionalAttribute;

    private OnModelVisibilityStateChangedListener<OtherFactModel, TitleValueHolder> clickCallback;

    @Override
    public final TitleValueHolder createNewHolder() {
        // A new holder for each view Epoxy creates.
        return new TitleValueHolder();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the superclass add so the model's state is recorded for later validation.
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyController2, Object holder, int i) {
        // Fails with this message if the model changed between being added and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        TitleValueHolder titleValueHolder = (TitleValueHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public final OtherFactModel withKey(String key) {
        // onMutation comes first so the change is tracked before the key is stored.
        onMutation();
        super.setKey(key);
        return this;
    }

    public final OtherFactModel withValue(String value) {
        onMutation();
        super.setValue(value);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_info_other_fact;
    }

    /**
     * Same as id(CharSequence) but returns OtherFactModel for chaining.
     */
    public final OtherFactModel setIdentifier(CharSequence charSequence) {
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
    public final void unbind(TitleValueHolder holder) {
        super.unbind((TitleValueHolder) holder);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OtherFactModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        OtherFactModel otherFactEpoxyHolder = (OtherFactModel) obj;
        if ((this.attribute == null) != (otherFactEpoxyHolder.attribute == null)) {
            return false;
        }
        if ((this.nullableAttribute == null) != (otherFactEpoxyHolder.nullableAttribute == null)) {
            return false;
        }
        if ((this.clickCallback == null) != (otherFactEpoxyHolder.clickCallback == null)) {
            return false;
        }
        if ((this.optionalAttribute == null) != (otherFactEpoxyHolder.optionalAttribute == null)) {
            return false;
        }
        // Null-safe key comparison: both null match, and one null does not.
        if (getKey() != null ? !getKey().equals(otherFactEpoxyHolder.getKey()) : otherFactEpoxyHolder.getKey() != null) {
            return false;
        }
        // Value is checked last with the same null rule as the key.
        if (getValue() != null) {
            return getValue().equals(otherFactEpoxyHolder.getValue());
        }
        return otherFactEpoxyHolder.getValue() == null;
    }

    @Override
    public final int hashCode() {
        int i = super.hashCode() * 31;
        int i1 = ((attribute != null ? 1 : 0) + i) * 31;
        int i2 = ((nullableAttribute != null ? 1 : 0) + i1) * 31;
        // With all listeners null, i3 is super.hashCode() * 31^5. A key "a" (hash 97) then gives
        // (97 + i3) * 31 plus the value's hash.
        int i3 = (((clickCallback != null ? 1 : 0) + i2) * 31 + (optionalAttribute == null ? 0 : 1)) * 31;
        return ((getKey() != null ? getKey().hashCode() : 0) + i3) * 31 + (getValue() != null ? getValue().hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The value is labelled "des" in this output.
        return "OtherFactEpoxyHolder_{key=" + getKey() + ", des=" + getValue() + "}" + super.toString();
    }
}
