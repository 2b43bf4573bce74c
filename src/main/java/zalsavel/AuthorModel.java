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

/**
 * The layout is item_info_persons. The authors list is the only model data this class compares and
 * prints.
 */
public final class AuthorModel extends AuthorsItem implements GeneratedModel {
    /**
     * These four fields matter only by whether they are null, in both equals and hashCode.
     */
    private OnModelBoundListener<AuthorModel, DataBindingEpoxyModel.DataBindingHolder> authorsChanged;

    private OnModelUnboundListener<AuthorModel, DataBindingEpoxyModel.DataBindingHolder> personsChanged;

    private OnModelVisibilityStateChangedListener<AuthorModel, DataBindingEpoxyModel.DataBindingHolder> rolesChanged;

    private OnModelVisibilityChangedListener<AuthorModel, DataBindingEpoxyModel.DataBindingHolder> listenerChanged;

    @Override
    public void ˊ(EpoxyViewHolder viewHolder, Object obj, int i) {
        super.ˎ("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public int ˋ() {
        return com.zalsavel.mangarock.android.app.R.layout.item_info_persons;
    }

    @Override
    public EpoxyModel ˋ(long j) {
        super.ˋ(j);
        return this;
    }

    @Override
    public EpoxyModel ˎ(CharSequence charSequence) {
        super.ˎ(charSequence);
        return this;
    }

    @Override
    public EpoxyModel ˎ(Number[] numberArr) {
        super.ˎ(numberArr);
        return this;
    }

    @Override
    public void ˊ(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.ˊ(holder);
    }

    @Override
    public void ˋ(Object obj) {
        // This casts to u3f3u399.u1c3, so a holder of another type throws ClassCastException.
        super.ˊ((DataBindingEpoxyModel.DataBindingHolder) obj);
    }

    @Override
    public void ˋ(Object obj, int i) {
        super.ˎ("The model was changed during the bind call.", i);
    }

    @Override
    public void ˋ(EpoxyController epoxyController) {
        super.ˋ(epoxyController);
        ˏ(epoxyController);
    }

    /**
     * The list is handed to setAuthors as given. Equality uses List.equals, so it depends on
     * element order and on Author's own equals.
     */
    public AuthorModel authors(List<? extends Author> value) {
        ॱ();
        this.setAuthors(value);
        return this;
    }

    public AuthorModel id(CharSequence charSequence) {
        super.ˎ(charSequence);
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
