/*
 * Epoxy list model for the persons row, built on AuthorsItem. authors(...) stores the author list
 * through a setter that calls onMutation, getDefaultLayout names the layout Epoxy inflates, and
 * equals and hashCode decide when two rows are the same. Epoxy records the hash in addTo and
 * compares it again before and after binding, so the list must be set before the model is added
 * and must not change afterward.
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
import com.zalsavel.mangarock.android.common.lib.model.Author;

import java.util.List;

public final class AuthorModel extends AuthorsItem implements GeneratedModel {
    /**
     * The listener fields count in equals and hashCode only as null or non-null.
     */
    private OnModelBoundListener<AuthorModel, DataBindingEpoxyModel.DataBindingHolder> authorsChanged;

    private OnModelUnboundListener<AuthorModel, DataBindingEpoxyModel.DataBindingHolder> personsChanged;

    private OnModelVisibilityStateChangedListener<AuthorModel, DataBindingEpoxyModel.DataBindingHolder> rolesChanged;

    private OnModelVisibilityChangedListener<AuthorModel, DataBindingEpoxyModel.DataBindingHolder> listenerChanged;

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int position) {
        // With debug validation on, throws if hashCode has changed since addTo, for example
        // because the author list was replaced after adding.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getDefaultLayout() {
        return com.zalsavel.mangarock.android.app.R.layout.item_info_persons;
    }

    @Override
    public EpoxyModel id(long id) {
        // Returns the base EpoxyModel type; id(CharSequence) returns AuthorModel for chaining.
        super.id(id);
        return this;
    }


    @Override
    public EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }


    @Override
    public void handlePostBind(Object obj, int position) {
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the model's hash for the pre- and post-bind checks, after super.addTo has run.
        addWithDebugValidation(epoxyController);
    }

    public AuthorModel authors(List<? extends Author> value) {
        // Called before the write so that a change to a model already added to a controller is
        // caught.
        onMutation();
        this.setAuthors(value);
        return this;
    }

    public AuthorModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AuthorModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AuthorModel that = (AuthorModel) o;
        if ((authorsChanged == null) != (that.authorsChanged == null)) {
            return false;
        } else if ((personsChanged == null) != (that.personsChanged == null)) {
            return false;
        } else if ((rolesChanged == null) != (that.rolesChanged == null)) {
            return false;
        } else if ((listenerChanged == null) != (that.listenerChanged == null)) {
            return false;
        } else if (getAuthors() != null ? !getAuthors().equals(that.getAuthors()) : that.getAuthors() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (authorsChanged != null ? 1 : 0);
        result = 31 * result + (personsChanged != null ? 1 : 0);
        result = 31 * result + (rolesChanged != null ? 1 : 0);
        result = 31 * result + (listenerChanged != null ? 1 : 0);
        // Adds 1 or 0 for each listener and then the list hash. When all listeners and the list
        // are null, the result is super.hashCode() times 31^5.
        result = 31 * result + (getAuthors() != null ? getAuthors().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AuthorEpoxyHolder_{");
        builder.append("authors=").append(getAuthors());
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

}
