/*
 * Epoxy model for a list of characters, shown with the item_info_persons layout on a data-binding
 * holder from CharacterListItem. withCharacters and the id overloads return the model for
 * chaining, and withCharacters calls onMutation before changing state. Epoxy can therefore flag
 * changes made after the model was added. The two bind hooks run that check before and after
 * binding. equals and hashCode cover superclass state, whether each of four listener fields is
 * set, and the characters list.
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

import java.util.List;

public final class CharacterModel extends CharacterListItem implements GeneratedModel {

    /**
     * None of the four listener fields is assigned in this class; equals and hashCode look only at
     * whether each is null.
     */
    private OnModelBoundListener<CharacterModel, DataBindingEpoxyModel.DataBindingHolder> attribute;

    private OnModelUnboundListener<CharacterModel, DataBindingEpoxyModel.DataBindingHolder> nullableAttribute;

    private OnModelVisibilityChangedListener<CharacterModel, DataBindingEpoxyModel.DataBindingHolder> optionalAttribute;

    private OnModelVisibilityStateChangedListener<CharacterModel, DataBindingEpoxyModel.DataBindingHolder> clickCallback;

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
        // Epoxy reports an error with this message if the model's state differs from what was
        // recorded when it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object holder, int position) {
        DataBindingEpoxyModel.DataBindingHolder brokenChapterData = (DataBindingEpoxyModel.DataBindingHolder) holder;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public final CharacterModel withCharacters(List<? extends com.zalsavel.mangarock.android.common.lib.model.Character> list) {
        // Must run before the list is stored so Epoxy's mutation check sees the change as coming
        // from this model.
        onMutation();
        super.setCharacters(list);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_info_persons;
    }

    /**
     * Same as id(CharSequence) but typed as CharacterModel so calls can keep chaining.
     */
    public final CharacterModel setIdentifier(CharSequence charSequence) {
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
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CharacterModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        CharacterModel characterEpoxyHolder = (CharacterModel) obj;
        if ((this.attribute == null) != (characterEpoxyHolder.attribute == null)) {
            return false;
        }
        if ((this.nullableAttribute == null) != (characterEpoxyHolder.nullableAttribute == null)) {
            return false;
        }
        if ((this.clickCallback == null) != (characterEpoxyHolder.clickCallback == null)) {
            return false;
        }
        if ((this.optionalAttribute == null) != (characterEpoxyHolder.optionalAttribute == null)) {
            return false;
        }
        // Uses List.equals, so order and element equality both count; two null lists are equal.
        if (getCharacters() != null) {
            return getCharacters().equals(characterEpoxyHolder.getCharacters());
        }
        return characterEpoxyHolder.getCharacters() == null;
    }

    @Override
    public final int hashCode() {
        // With all four listeners null and characters null, the chain reduces to super.hashCode()
        // * 31^5, wrapping on int overflow.
        int i = super.hashCode() * 31;
        int i1 = ((attribute != null ? 1 : 0) + i) * 31;
        int i2 = ((nullableAttribute != null ? 1 : 0) + i1) * 31;
        return (((clickCallback != null ? 1 : 0) + i2) * 31 + (optionalAttribute == null ? 0 : 1)) * 31
                + (getCharacters() != null ? getCharacters().hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Shows only the characters list, then the superclass text.
        return "CharacterEpoxyHolder_{characters=" + getCharacters() + "}" + super.toString();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After the superclass adds the model, this records it with the controller so later
        // changes can be checked in debug validation.
        addWithDebugValidation(controller);
    }

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }
}
