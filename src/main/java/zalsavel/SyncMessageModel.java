/*
 * An Epoxy model for the sync screen's message row, built on SyncMessageBlock, that inflates
 * item_sync_data_mes by default. After a controller adds it through addTo, handlePreBind and
 * handlePostBind check that the model was not mutated between adding and binding, or during
 * binding. equals and hashCode add to the superclass's result only whether each of the four
 * listener fields is set, which is what Epoxy compares when it diffs rows.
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

public final class SyncMessageModel extends SyncMessageBlock
    implements GeneratedModel
{

    /**
     * Each listener enters equals and hashCode only as set or unset.
     */
    private OnModelBoundListener<SyncMessageModel, DataBindingEpoxyModel.DataBindingHolder> bindListener;
    private OnModelUnboundListener<SyncMessageModel, DataBindingEpoxyModel.DataBindingHolder> stateListener;
    private OnModelVisibilityStateChangedListener<SyncMessageModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;
    private OnModelVisibilityChangedListener<SyncMessageModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i)
    {
        // i is the adapter position reported when state changed after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final EpoxyModel id(long l)
    {
        // Returns this to keep id calls chainable.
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

    public SyncMessageModel(SyncViewFragment syncviewfragment)
    {
        super(syncviewfragment);
    }

    @Override
    public final void addTo(EpoxyController epoxycontroller)
    {
        super.addTo(epoxycontroller);
        // The model must already be in the controller from super.addTo before its state is
        // recorded for the bind checks.
        addWithDebugValidation(epoxycontroller);
    }

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder)
    {
        super.unbind(holder);
    }

    public final SyncMessageModel setLabelText(CharSequence charsequence)
    {
        // Only sets the Epoxy id from the text; equal texts give equal ids.
        super.id(charsequence);
        return this;
    }

    @Override
    public final int getDefaultLayout()
    {
        return com.zalsavel.mangarock.android.app.R.layout.item_sync_data_mes;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof SyncMessageModel))
        {
            return false;
        }
        if (!super.equals(obj))
        {
            return false;
        }
        obj = (SyncMessageModel)obj;
        // Compares only whether each listener is null, not the listeners themselves.
        if ((bindListener == null) != (((SyncMessageModel) (obj)).bindListener == null))
        {
            return false;
        }
        if ((stateListener == null) != (((SyncMessageModel) (obj)).stateListener == null))
        {
            return false;
        }
        if ((visibilityListener == null) != (((SyncMessageModel) (obj)).visibilityListener == null))
        {
            return false;
        }
        if ((clickListener == null) != (((SyncMessageModel) (obj)).clickListener == null))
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
        // Example with a superclass hash of 1 and every listener set: i becomes (1*31+1)*31 = 992,
        // and the result is ((1+992)*31+1)*31+1 = 954305. Overflow wraps silently.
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
        if (stateListener != null)
        {
            j = 1;
        } else
        {
            j = 0;
        }
        if (visibilityListener != null)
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
        return (new StringBuilder("SyncMessageEpoxyModel_{}")).append(super.toString()).toString();
    }
}
