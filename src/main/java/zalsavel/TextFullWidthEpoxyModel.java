/*
 * Epoxy model for a full-width text row that builds on TextModelBase, which binds the text into
 * the row's TextView. setText calls onMutation and then writes the base's text field; setTitle
 * only sets the id. Pre-bind and post-bind validation check that the model did not change after
 * being added to a controller or during bind. equals and hashCode rest on the base state, whether
 * each listener field is set, and the text by value. Text must be set before binding, because the
 * base throws when it is null.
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

public final class TextFullWidthEpoxyModel extends TextModelBase implements GeneratedModel<TextModelBase.TextHolder> {
    /**
     * Nothing here assigns the listener fields; equals and hashCode use only whether each is null.
     */
    private OnModelUnboundListener<TextFullWidthEpoxyModel, TextHolder> attrOne;
    private OnModelBoundListener<TextFullWidthEpoxyModel, TextHolder> attrTwo;
    private OnModelVisibilityChangedListener<TextFullWidthEpoxyModel, TextHolder> attrThree;
    private OnModelVisibilityStateChangedListener<TextFullWidthEpoxyModel, TextHolder> attrFour;

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, TextHolder obj, int index) {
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
    public final void unbind(TextHolder obj) {
        super.unbind((TextHolder) obj);
    }

    @Override
    public final void handlePostBind(TextHolder obj, int index) {
        TextHolder textHolder = (TextHolder) obj;
        // Runs the same validation after bind, to catch changes made inside the bind call.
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
    public final TextHolder createNewHolder() {
        // A fresh TextHolder for each call; its TextView is found later, through contentView.
        return new TextHolder();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The base registers the model first, and addWithDebugValidation comes after.
        addWithDebugValidation(controller);
    }

    public final TextFullWidthEpoxyModel setText(String text) {
        // onMutation must come before the field write so that a change to an already-added model
        // is caught. A null text is accepted here but makes the base's bind throw.
        onMutation();
        this.text = text;
        return this;
    }

    /**
     * Only the id changes; this call does not touch the text or call onMutation.
     */
    public final TextFullWidthEpoxyModel setTitle(CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return com.zalsavel.mangarock.android.app.R.layout.item_info_text_full_width;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // super.equals compares the id and other base state before this class's fields.
        if (!(obj instanceof TextFullWidthEpoxyModel) || !super.equals(obj)) {
            return false;
        }
        TextFullWidthEpoxyModel other = (TextFullWidthEpoxyModel) obj;
        if ((this.attrTwo == null) != (other.attrTwo == null)) {
            return false;
        }
        if ((this.attrOne == null) != (other.attrOne == null)) {
            return false;
        }
        if ((this.attrFour == null) != (other.attrFour == null)) {
            return false;
        }
        // The text is compared only once all listener presences match; two null texts count as
        // equal.
        if ((this.attrThree == null) == (other.attrThree == null)) {
            String str = this.text;
            if (str != null) {
                if (!str.equals(other.text)) {
                    return false;
                }
            } else if (other.text != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The text adds its full hash after the listener bits. For example, with base hash 0, no
        // listeners and text "a" (hash 97), every listener step stays 0 and the result is 97.
        int i = super.hashCode() * 31;
        int i1 = ((this.attrTwo != null ? 1 : 0) + i) * 31;
        int i2 = ((this.attrOne != null ? 1 : 0) + i1) * 31;
        return (((this.attrFour != null ? 1 : 0) + i2) * 31 + (this.attrThree == null ? 0 : 1)) * 31
                + (this.text != null ? this.text.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Shows the current text, which may be null, followed by the base's text.
        return "TextFullWidthEpoxyHolder_{text=" + this.text + "}" + super.toString();
    }
}
