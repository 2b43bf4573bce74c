/*
 * An Epoxy model for one sync-screen row, built on SyncInitialFailBlock, that inflates
 * item_more_renew_membership by default. Epoxy calls addTo while a controller builds its models,
 * then handlePreBind and handlePostBind around binding; both check that the model still matches
 * the state recorded when it was added. equals and hashCode combine the superclass's result with
 * whether each of the four listener fields is set, and Epoxy's diffing uses them to decide whether
 * the row changed.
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

public final class SyncFailInitialModel extends SyncInitialFailBlock
    implements GeneratedModel
{

    /**
     * Only whether each listener is null takes part in equals and hashCode; the listener objects
     * themselves are never compared.
     */
    private OnModelVisibilityChangedListener<SyncFailInitialModel, DataBindingEpoxyModel.DataBindingHolder> stateListener;
    private OnModelUnboundListener<SyncFailInitialModel, DataBindingEpoxyModel.DataBindingHolder> attachListener;
    private OnModelVisibilityStateChangedListener<SyncFailInitialModel, DataBindingEpoxyModel.DataBindingHolder> bindListener;
    private OnModelBoundListener<SyncFailInitialModel, DataBindingEpoxyModel.DataBindingHolder> detachListener;

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i)
    {
        // i is the adapter position, which the error carries when the model was mutated after
        // addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final EpoxyModel id(long l)
    {
        // Returns this so that id calls can be chained while the model is built.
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

    public SyncFailInitialModel(SyncViewFragment syncviewfragment)
    {
        super(syncviewfragment);
    }

    @Override
    public final void addTo(EpoxyController epoxycontroller)
    {
        super.addTo(epoxycontroller);
        // Runs after super.addTo, so the model is already in the controller when its state is
        // recorded for the bind-time checks.
        addWithDebugValidation(epoxycontroller);
    }

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder)
    {
        super.unbind(holder);
    }

    public final SyncFailInitialModel setLabelText(CharSequence charsequence)
    {
        // Only sets the Epoxy id from the text, so rows given equal text share one id.
        super.id(charsequence);
        return this;
    }

    @Override
    public final int getDefaultLayout()
    {
        return com.zalsavel.mangarock.android.app.R.layout.item_more_renew_membership;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof SyncFailInitialModel))
        {
            return false;
        }
        if (!super.equals(obj))
        {
            return false;
        }
        obj = (SyncFailInitialModel)obj;
        // Compares null-ness only, so two models holding different non-null listeners still count
        // as equal.
        if ((detachListener == null) != (((SyncFailInitialModel) (obj)).detachListener == null))
        {
            return false;
        }
        if ((attachListener == null) != (((SyncFailInitialModel) (obj)).attachListener == null))
        {
            return false;
        }
        if ((bindListener == null) != (((SyncFailInitialModel) (obj)).bindListener == null))
        {
            return false;
        }
        if ((stateListener == null) != (((SyncFailInitialModel) (obj)).stateListener == null))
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
        // Example with a superclass hash of 1 and no listener set: i becomes (1*31+0)*31 = 961,
        // and the result is ((0+961)*31+0)*31+0 = 923521. Each set listener adds its 1 at its own
        // step, and int overflow wraps silently.
        int i = super.hashCode();
        int j;
        int k;
        int l;
        if (detachListener != null)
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
        if (bindListener != null)
        {
            k = 1;
        } else
        {
            k = 0;
        }
        if (stateListener != null)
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
        return (new StringBuilder("SyncFailInitialEpoxyModel_{}")).append(super.toString()).toString();
    }
}
