/*
 * Epoxy model for an "in these collections" card that reuses CollectionModelBase for its state and
 * binding. withCollection and withClickListener call onMutation before writing to the base and
 * return this; setTitle only sets the id. createNewHolder supplies a fresh CollectionHolder for
 * the item_info_in_these_collection layout. Pre-bind and post-bind validation check that the model
 * did not change after being added to a controller or during bind. equals and hashCode rest on the
 * base state, whether each listener field is set, the collection by value, and the click listener
 * by presence only.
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
import com.zalsavel.mangarock.android.common.lib.model.MangaCollection;

public final class InTheseCollectionEpoxyModel extends CollectionModelBase implements GeneratedModel<CollectionModelBase.CollectionHolder> {
    /**
     * Nothing in this class assigns these listener fields; equality and hashing use only whether
     * each one is null.
     */
    private OnModelVisibilityStateChangedListener<InTheseCollectionEpoxyModel, CollectionHolder> attrOne;
    private OnModelUnboundListener<InTheseCollectionEpoxyModel, CollectionHolder> attrTwo;
    private OnModelVisibilityChangedListener<InTheseCollectionEpoxyModel, CollectionHolder> attrThree;
    private OnModelBoundListener<InTheseCollectionEpoxyModel, CollectionHolder> attrFour;

    @Override
    public final void handlePreBind(EpoxyViewHolder controller, CollectionHolder obj, int index) {
        // Fails if the model's state changed between being added to the controller and being bound
        // at this index.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(CollectionHolder obj) {
        // Passes unbinding straight to the base; this class keeps no per-bind state of its own.
        super.unbind((CollectionHolder) obj);
    }

    @Override
    public final void handlePostBind(CollectionHolder obj, int index) {
        CollectionHolder collectionHolder = (CollectionHolder) obj;
        // Repeats the check after bind to catch changes made during the bind call.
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
    public final CollectionHolder createNewHolder() {
        // Each call returns a new holder, so a holder's view properties are never shared between
        // rows.
        return new CollectionHolder();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The base registers the model with the controller first, and addWithDebugValidation runs
        // after it.
        addWithDebugValidation(controller);
    }

    public final InTheseCollectionEpoxyModel withCollection(MangaCollection collection) {
        // onMutation runs before the write so that a change after the model was added to a
        // controller is caught.
        onMutation();
        super.setCollection(collection);
        return this;
    }

    public final InTheseCollectionEpoxyModel withClickListener(View.OnClickListener onClickListener) {
        onMutation();
        super.setClickListener(onClickListener);
        return this;
    }

    /**
     * Sets only the id, through id(CharSequence). Unlike the with methods, it does not call
     * onMutation.
     */
    public final InTheseCollectionEpoxyModel setTitle(CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return com.zalsavel.mangarock.android.app.R.layout.item_info_in_these_collection;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // super.equals compares the base state, such as the id, before the fields checked below.
        if (!(obj instanceof InTheseCollectionEpoxyModel) || !super.equals(obj)) {
            return false;
        }
        InTheseCollectionEpoxyModel other = (InTheseCollectionEpoxyModel) obj;
        if ((this.attrFour == null) != (other.attrFour == null)) {
            return false;
        }
        if ((this.attrTwo == null) != (other.attrTwo == null)) {
            return false;
        }
        if ((this.attrOne == null) != (other.attrOne == null)) {
            return false;
        }
        if ((this.attrThree == null) != (other.attrThree == null)) {
            return false;
        }
        // A null-safe comparison in which two null collections match.
        MangaCollection collection2 = getCollection();
        if (collection2 != null) {
            if (!collection2.equals(other.getCollection())) {
                return false;
            }
        } else if (other.getCollection() != null) {
            return false;
        }
        // The click listener is compared by presence, so a new listener instance alone does not
        // make the models differ.
        if ((getClickListener() == null) == (other.getClickListener() == null)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step is multiplied by 31, and each listener field adds 1 or 0. For example, a base
        // hash of 2 with no listeners and no collection gives 2 × 31⁵ = 57258302 before the
        // click-listener bit is added.
        int i = super.hashCode() * 31;
        int i1 = ((this.attrFour != null ? 1 : 0) + i) * 31;
        int i2 = ((this.attrTwo != null ? 1 : 0) + i1) * 31;
        int i3 = ((this.attrOne != null ? 1 : 0) + i2) * 31;
        int i4 = ((this.attrThree != null ? 1 : 0) + i3) * 31;
        return ((getCollection() != null ? getCollection().hashCode() : 0) + i4) * 31
                + (getClickListener() == null ? 0 : 1);
    }

    @Override
    public final String toString() {
        // Prints no field values, only a label and the base's text.
        return "InTheseCollectionEpoxyHolder_{}" + super.toString();
    }
}
