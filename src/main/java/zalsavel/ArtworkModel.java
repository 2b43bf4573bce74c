/*
 * Epoxy list model for the artworks row, built on ArtworksItem. Its chainable setters fill the
 * artwork URL list and the click listener, and each calls onMutation before it writes. equals and
 * hashCode let Epoxy diff rows and catch illegal changes. addTo records the model's hash and the
 * pre- and post-bind hooks check it again, so every value must be set before the model is added to
 * a controller.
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
import java.util.List;

public final class ArtworkModel extends ArtworksItem implements GeneratedModel {
    /**
     * The four listener fields count in equals and hashCode only as null or non-null, never by
     * identity.
     */
    private OnModelVisibilityChangedListener<ArtworkModel, DataBindingEpoxyModel.DataBindingHolder> artworkActionChanged;

    private OnModelUnboundListener<ArtworkModel, DataBindingEpoxyModel.DataBindingHolder> artworksChanged;

    private OnModelVisibilityStateChangedListener<ArtworkModel, DataBindingEpoxyModel.DataBindingHolder> artworkListChanged;

    private OnModelBoundListener<ArtworkModel, DataBindingEpoxyModel.DataBindingHolder> artworkTitleChanged;

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int position) {
        // With Epoxy debug validation on, throws if hashCode differs from the value recorded at
        // addTo, which is why every bound field feeds hashCode.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getDefaultLayout() {
        return com.zalsavel.mangarock.android.app.R.layout.item_info_artworks;
    }

    @Override
    public EpoxyModel id(long id) {
        // Returns the base EpoxyModel type; the CharSequence overload returns ArtworkModel and so
        // keeps chaining with the typed setters.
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
        // Runs after super.addTo and records the hash that the bind-time checks compare against.
        addWithDebugValidation(epoxyController);
    }

    public ArtworkModel artworks(List<String> urls) {
        // onMutation comes before the write so Epoxy can reject a change to a model already added
        // to a controller.
        onMutation();
        this.setArtworkUrls(urls);
        return this;
    }

    public ArtworkModel onArtworkClick(ItemSelectionListener value) {
        onMutation();
        // onClick is an inherited field, assigned directly rather than through a setter.
        this.onClick = value;
        return this;
    }

    public ArtworkModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ArtworkModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ArtworkModel that = (ArtworkModel) o;
        if ((artworkTitleChanged == null) != (that.artworkTitleChanged == null)) {
            return false;
        } else if ((artworksChanged == null) != (that.artworksChanged == null)) {
            return false;
        } else if ((artworkListChanged == null) != (that.artworkListChanged == null)) {
            return false;
        } else if ((artworkActionChanged == null) != (that.artworkActionChanged == null)) {
            return false;
        } else if (getArtworkUrls() != null ? !getArtworkUrls().equals(that.getArtworkUrls()) : that.getArtworkUrls() != null) {
            return false;
        } else if ((onClick == null) != (that.onClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each step multiplies by 31 and adds 1 or 0. With every listener and onClick null and an
        // empty list (hash 1), the result is super.hashCode() times 31^6 plus 31, wrapping on int
        // overflow.
        result = 31 * result + (artworkTitleChanged != null ? 1 : 0);
        result = 31 * result + (artworksChanged != null ? 1 : 0);
        result = 31 * result + (artworkListChanged != null ? 1 : 0);
        result = 31 * result + (artworkActionChanged != null ? 1 : 0);
        result = 31 * result + (getArtworkUrls() != null ? getArtworkUrls().hashCode() : 0);
        result = 31 * result + (onClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ArtworkEpoxyHolder_{");
        builder.append("artworks=").append(getArtworkUrls());
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }
}
