/*
 * An Epoxy model for the sync screen's failed-initial-restore row, built on SyncClickableModel,
 * that inflates item_sync_restore_initial_sync_fail by default. Through that superclass, binding
 * attaches the shared SyncRestoreClickListener to the row's root view whenever the binding and
 * root are not null. After addTo places it in a controller, the pre-bind and post-bind hooks check
 * that its state has not changed. equals and hashCode combine the superclass's result with whether
 * each of the four listener fields is set.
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

public final class SyncRestoreInitialFailModel extends SyncClickableModel
    implements GeneratedModel
{

    /**
     * Each listener counts in equals and hashCode only as null or not.
     */
    private OnModelBoundListener<SyncRestoreInitialFailModel, DataBindingEpoxyModel.DataBindingHolder> bindListener;
    private OnModelVisibilityStateChangedListener<SyncRestoreInitialFailModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;
    private OnModelVisibilityChangedListener<SyncRestoreInitialFailModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;
    private OnModelUnboundListener<SyncRestoreInitialFailModel, DataBindingEpoxyModel.DataBindingHolder> attachListener;

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i)
    {
        // i is the adapter position included in the error when state changed after addTo.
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

    public SyncRestoreInitialFailModel(SyncViewFragment syncviewfragment)
    {
        super(syncviewfragment);
    }

    @Override
    public final void addTo(EpoxyController epoxycontroller)
    {
        super.addTo(epoxycontroller);
        // Runs after super.addTo so the model is in the controller before its state is recorded
        // for the bind checks.
        addWithDebugValidation(epoxycontroller);
    }

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder)
    {
        super.unbind(holder);
    }

    public final SyncRestoreInitialFailModel setLabelText(CharSequence charsequence)
    {
        // Only sets the Epoxy id from the text, so rows with the same text share an id.
        super.id(charsequence);
        return this;
    }

    @Override
    public final int getDefaultLayout()
    {
        return com.zalsavel.mangarock.android.app.R.layout.item_sync_restore_initial_sync_fail;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof SyncRestoreInitialFailModel))
        {
            return false;
        }
        if (!super.equals(obj))
        {
            return false;
        }
        obj = (SyncRestoreInitialFailModel)obj;
        // Checks null-ness only; distinct non-null listeners are treated as equal.
        if ((bindListener == null) != (((SyncRestoreInitialFailModel) (obj)).bindListener == null))
        {
            return false;
        }
        if ((attachListener == null) != (((SyncRestoreInitialFailModel) (obj)).attachListener == null))
        {
            return false;
        }
        if ((visibilityListener == null) != (((SyncRestoreInitialFailModel) (obj)).visibilityListener == null))
        {
            return false;
        }
        if ((clickListener == null) != (((SyncRestoreInitialFailModel) (obj)).clickListener == null))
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
        // Example with a superclass hash of 1 and only clickListener set: i becomes 961, and the
        // result is ((0+961)*31+0)*31+1 = 923522.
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
        return (new StringBuilder("SyncRestoreInitialFailEpoxyModel_{}")).append(super.toString()).toString();
    }
}
