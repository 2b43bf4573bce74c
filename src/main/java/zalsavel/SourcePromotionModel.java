/*
 * Concrete Epoxy model for the source promotion row, built on PromoBannerModel. Its chainable
 * setters call onMutation and then fill the base class's cover URL, description, thumbnails and
 * action listener. createNewHolder supplies the PromoBannerModel.Holder that the base bind casts
 * to. addTo records the model's hash and the pre- and post-bind hooks check it again, so all
 * values must be set before the model is added; equals and hashCode decide when Epoxy rebinds the
 * row.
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
import java.util.List;

public final class SourcePromotionModel extends PromoBannerModel implements GeneratedModel {

    /**
     * Raw-typed listener fields; they affect equals and hashCode only by whether they are null.
     */
    private OnModelVisibilityStateChangedListener coverUrlChanged;

    private OnModelBoundListener descriptionChanged;

    private OnModelVisibilityChangedListener onActionClickListenerChanged;

    private OnModelUnboundListener thumbnailsChanged;

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        // With debug validation on, throws when hashCode has changed since addTo.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public int getDefaultLayout() {
        return com.zalsavel.mangarock.android.app.R.layout.item_info_mr_source_promotion;
    }

    @Override
    public EpoxyModel id(long j) {
        // Returns EpoxyModel; id(CharSequence) keeps the SourcePromotionModel type for chaining.
        super.id(j);
        return this;
    }


    @Override
    public EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public void unbind(EpoxyHolder obj) {
        // Casts to Holder, so passing any other holder type throws ClassCastException.
        super.unbind((Holder) obj);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public EpoxyHolder createNewHolder() {
        // Must return the nested Holder, because PromoBannerModel's bind methods cast to that
        // type.
        return new Holder();
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after super.addTo and records the hash that the bind hooks compare.
        addWithDebugValidation(epoxyController);
    }

    public SourcePromotionModel thumbnails(List<String> thumbnailsList) {
        // onMutation runs before the write so that a change to a model already added to a
        // controller is reported.
        onMutation();
        super.setThumbnails(thumbnailsList);
        return this;
    }

    public SourcePromotionModel coverUrl(String coverUrlValue) {
        onMutation();
        super.setCoverUrl(coverUrlValue);
        return this;
    }

    public SourcePromotionModel description(String descriptionValue) {
        onMutation();
        super.setDescription(descriptionValue);
        return this;
    }

    public SourcePromotionModel onActionClickListener(View.OnClickListener onClickListener) {
        onMutation();
        // Writes the public base field directly, since it has no setter.
        onActionClickListener = onClickListener;
        return this;
    }

    public SourcePromotionModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SourcePromotionModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SourcePromotionModel that = (SourcePromotionModel)o;
        // Null-ness is compared as 1 or 0, which behaves the same as comparing booleans.
        if ((descriptionChanged == null ? 1 : 0) != (that.descriptionChanged == null ? 1 : 0)) {
            return false;
        }
        if ((thumbnailsChanged == null ? 1 : 0) != (that.thumbnailsChanged == null ? 1 : 0)) {
            return false;
        }
        if ((coverUrlChanged == null ? 1 : 0) != (that.coverUrlChanged == null ? 1 : 0)) {
            return false;
        }
        if ((onActionClickListenerChanged == null ? 1 : 0) != (that.onActionClickListenerChanged == null ?
                1 : 0)) {
            return false;
        }
        // Thumbnail lists compare with List.equals, so a list of three URLs equals another only if
        // the same URLs appear in the same order.
        if (getThumbnails() != null ? !getThumbnails().equals(that.getThumbnails()) :
                that.getThumbnails() != null) {
            return false;
        } else if (getCoverUrl() != null ? !getCoverUrl().equals(that.getCoverUrl()) :
                that.getCoverUrl() != null) {
            return false;
        } else if (getDescription() != null ? !getDescription().equals(that.getDescription()) :
                that.getDescription() != null) {
            return false;
        } else if ((onActionClickListener == null ? 1 : 0) != (that.onActionClickListener == null ?
                1 : 0)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (descriptionChanged != null ? 1 : 0);
        result = 31 * result + (thumbnailsChanged != null ? 1 : 0);
        result = 31 * result + (coverUrlChanged != null ? 1 : 0);
        result = 31 * result + (onActionClickListenerChanged != null ? 1 : 0);
        // The four listener bits come first, then the three data hashes and a final 1 or 0 for the
        // click listener. With all fields null, the result is super.hashCode() times 31^8.
        result = 31 * result + (getThumbnails() != null ? getThumbnails().hashCode() : 0);
        result = 31 * result + (getCoverUrl() != null ? getCoverUrl().hashCode() : 0);
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        result = 31 * result + (onActionClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MRSourcePromotionEpoxyHolder_{");
        // The thumbnails are printed under the artworkUrls label, and the click listener is not
        // printed.
        builder.append("artworkUrls=").append(getThumbnails());
        builder.append(", coverUrl=").append(getCoverUrl());
        builder.append(", description=").append(getDescription());
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

}
