/*
 * Epoxy model for a spacer row that carries no data: it only names the layout to inflate and
 * supplies an EmptyHolder. Its equals, hashCode and toString add nothing beyond the base
 * EmptyModel except the null-ness of four listener fields. The usual addTo hash recording and the
 * pre- and post-bind checks still apply.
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

public final class SpaceBottomDockModel extends EmptyModel implements GeneratedModel<EmptyModel.EmptyHolder> {
    /**
     * Listener fields; each adds 1 or 0 to hashCode and counts in equals only as null or non-null.
     */
    private OnModelBoundListener<SpaceBottomDockModel, EmptyHolder> firstChanged;

    private OnModelUnboundListener<SpaceBottomDockModel, EmptyHolder> middleChanged;

    private OnModelVisibilityStateChangedListener<SpaceBottomDockModel, EmptyHolder> spacerChanged;

    private OnModelVisibilityChangedListener<SpaceBottomDockModel, EmptyHolder> lastChanged;

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, EmptyHolder obj, int i) {
        // With debug validation on, throws if the hash differs from the one recorded in addTo;
        // here only the base model's state or a listener could change it.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public int getDefaultLayout() {
        return com.zalsavel.mangarock.android.app.R.layout.item_info_space_bottom_dock;
    }

    @Override
    public EpoxyModel id(long j) {
        // Returns EpoxyModel; use id(CharSequence) to keep the SpaceBottomDockModel type.
        super.id(j);
        return this;
    }


    @Override
    public EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public void unbind(EmptyHolder holder) {
        super.unbind((EmptyHolder) holder);
    }

    @Override
    public void handlePostBind(EmptyHolder holder, int i) {
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public EmptyHolder createNewHolder() {
        // Returns a new EmptyHolder on each call; Epoxy passes it back into handlePreBind,
        // handlePostBind and unbind.
        return new EmptyHolder();
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after super.addTo to record the hash that the bind checks use.
        addWithDebugValidation(epoxyController);
    }

    public SpaceBottomDockModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SpaceBottomDockModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SpaceBottomDockModel that = (SpaceBottomDockModel) o;
        // Two instances with the same base state and the same listener presence are equal, so
        // Epoxy treats them as the same row.
        if ((firstChanged == null) != (that.firstChanged == null)) {
            return false;
        } else if ((middleChanged == null) != (that.middleChanged == null)) {
            return false;
        } else if ((spacerChanged == null) != (that.spacerChanged == null)) {
            return false;
        } else if ((lastChanged == null) != (that.lastChanged == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With all four listeners null, the result is super.hashCode() times 31^4 = 923521,
        // wrapping on int overflow.
        result = 31 * result + (firstChanged != null ? 1 : 0);
        result = 31 * result + (middleChanged != null ? 1 : 0);
        result = 31 * result + (spacerChanged != null ? 1 : 0);
        result = 31 * result + (lastChanged != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SpaceBottomDockEpoxyHolder_{");
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }
}
