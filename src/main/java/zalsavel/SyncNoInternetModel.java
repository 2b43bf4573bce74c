/*
 * An Epoxy model for the sync screen's no-internet row, built on SyncNoInternetBlock, that
 * inflates item_sync_no_internet by default. Once addTo has put it in a controller, handlePreBind
 * and handlePostBind check its state against the state recorded then and fail with the row's
 * position if it moved. equals and hashCode extend the superclass's versions with whether each of
 * the four listener fields is set, and Epoxy relies on them when it diffs rows.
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
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment;

public final class SyncNoInternetModel extends SyncNoInternetBlock
    implements GeneratedModel
{

    /**
     * Only the null-ness of these listeners reaches equals and hashCode.
     */
    private OnModelBoundListener<SyncNoInternetModel, DataBindingEpoxyModel.DataBindingHolder> bindListener;
    private OnModelVisibilityStateChangedListener<SyncNoInternetModel, DataBindingEpoxyModel.DataBindingHolder> detachListener;
    private OnModelUnboundListener<SyncNoInternetModel, DataBindingEpoxyModel.DataBindingHolder> attachListener;
    private OnModelVisibilityChangedListener<SyncNoInternetModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i)
    {
        // i is the position passed into the error if the model changed after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final EpoxyModel id(long l)
    {
        // Returns this so that id calls chain.
        super.id(l);
        return this;
    }


    @Override
    public final void handlePostBind(Object obj, int i)
    {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final EpoxyModel id(CharSequence charsequence)
    {
        super.id(charsequence);
        return this;
    }

    @Override
    public final EpoxyModel id(Number anumber[])
    {
        super.id(anumber);
        return this;
    }

    public SyncNoInternetModel(SyncViewFragment syncviewfragment)
    {
        super(syncviewfragment);
    }

    @Override
    public final void addTo(EpoxyController epoxycontroller)
    {
        super.addTo(epoxycontroller);
        // Runs after super.addTo so the recorded state belongs to a model already in the
        // controller.
        addWithDebugValidation(epoxycontroller);
    }

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder)
    {
        super.unbind(holder);
    }

    public final SyncNoInternetModel setLabelText(CharSequence charsequence)
    {
        // Only assigns the Epoxy id from the text; no visible label is set here.
        super.id(charsequence);
        return this;
    }

    @Override
    public final int getDefaultLayout()
    {
        return com.zalsavel.mangarock.android.app.R.layout.item_sync_no_internet;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof SyncNoInternetModel))
        {
            return false;
        }
        if (!super.equals(obj))
        {
            return false;
        }
        obj = (SyncNoInternetModel)obj;
        // Two models that differ only in which non-null listener they hold still compare equal.
        if ((bindListener == null) != (((SyncNoInternetModel) (obj)).bindListener == null))
        {
            return false;
        }
        if ((attachListener == null) != (((SyncNoInternetModel) (obj)).attachListener == null))
        {
            return false;
        }
        if ((detachListener == null) != (((SyncNoInternetModel) (obj)).detachListener == null))
        {
            return false;
        }
        if ((clickListener == null) != (((SyncNoInternetModel) (obj)).clickListener == null))
        {
            return false;
        } else
        {
            return true;
        }
    }

    @Override
    public final int hashCode()
    {
        // Example with a superclass hash of 1 and only bindListener set: i becomes (1*31+1)*31 =
        // 992, and the result is ((0+992)*31+0)*31+0 = 953312.
        int i = super.hashCode();
        int j;
        int k;
        int l;
        if (bindListener != null)
        {
            j = 1;
        } else
        {
            j = 0;
        }
        i = (i * 31 + j) * 31;
        if (attachListener != null)
        {
            j = 1;
        } else
        {
            j = 0;
        }
        if (detachListener != null)
        {
            k = 1;
        } else
        {
            k = 0;
        }
        if (clickListener != null)
        {
            l = 1;
        } else
        {
            l = 0;
        }
        return ((j + i) * 31 + k) * 31 + l;
    }

    @Override
    public final String toString()
    {
        // Prints the fixed label followed by the superclass's description.
        return (new StringBuilder("SyncNoInternetEpoxyModel_{}")).append(super.toString()).toString();
    }
}
