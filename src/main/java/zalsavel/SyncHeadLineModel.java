/*
 * An Epoxy model for a sub-header row of the sync screen, built on SyncSubHeaderBlock, that
 * inflates item_more_sub_header by default; its only content is the inherited title. Callers chain
 * setTitle and setLabelText, then hand the model to an EpoxyController through addTo; after that,
 * Epoxy's pre-bind and post-bind hooks check that nothing changed. equals and hashCode cover the
 * superclass state, whether each listener field is set, and the title text, so a new title makes
 * Epoxy treat the row as changed.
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

public final class SyncHeadLineModel extends SyncSubHeaderBlock
    implements GeneratedModel
{
    /**
     * Only the null-ness of these four listeners feeds equals and hashCode.
     */
    private OnModelBoundListener<SyncHeadLineModel, DataBindingEpoxyModel.DataBindingHolder> bindListener;
    private OnModelVisibilityChangedListener<SyncHeadLineModel, DataBindingEpoxyModel.DataBindingHolder> clickListener;
    private OnModelVisibilityStateChangedListener<SyncHeadLineModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;
    private OnModelUnboundListener<SyncHeadLineModel, DataBindingEpoxyModel.DataBindingHolder> attachListener;

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i)
    {
        // i is the adapter position, which the error message carries if state changed between
        // addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final EpoxyModel id(long l)
    {
        // Returns this so that id calls can be chained.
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

    public SyncHeadLineModel(SyncViewFragment syncviewfragment)
    {
        super(syncviewfragment);
    }

    @Override
    public final void addTo(EpoxyController epoxycontroller)
    {
        super.addTo(epoxycontroller);
        // Records the model's state only after super.addTo has placed it in the controller. This
        // recorded state is what the pre-bind and post-bind checks compare against.
        addWithDebugValidation(epoxycontroller);
    }

    @Override
    public final void unbind(DataBindingEpoxyModel.DataBindingHolder holder)
    {
        super.unbind(holder);
    }

    public final SyncHeadLineModel setTitle(String s)
    {
        // onMutation comes before the write, so Epoxy can reject a title change made after the
        // model was added to a controller.
        onMutation();
        title = s;
        return this;
    }

    public final SyncHeadLineModel setLabelText(CharSequence charsequence)
    {
        // Only assigns the Epoxy id from the text; no title or label field changes.
        super.id(charsequence);
        return this;
    }

    @Override
    public final int getDefaultLayout()
    {
        return com.zalsavel.mangarock.android.app.R.layout.item_more_sub_header;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof SyncHeadLineModel))
        {
            return false;
        }
        if (!super.equals(obj))
        {
            return false;
        }
        obj = (SyncHeadLineModel)obj;
        if ((bindListener == null) != (((SyncHeadLineModel) (obj)).bindListener == null))
        {
            return false;
        }
        if ((attachListener == null) != (((SyncHeadLineModel) (obj)).attachListener == null))
        {
            return false;
        }
        if ((visibilityListener == null) != (((SyncHeadLineModel) (obj)).visibilityListener == null))
        {
            return false;
        }
        if ((clickListener == null) != (((SyncHeadLineModel) (obj)).clickListener == null))
        {
            return false;
        }
        boolean flag;
        // Null titles match only each other; otherwise String.equals decides, so titles that
        // differ only in case are unequal.
        if (title != null)
        {
            flag = title.equals(((SyncHeadLineModel) (obj)).title);
        } else
        if (((SyncHeadLineModel) (obj)).title == null)
        {
            return true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    @Override
    public final int hashCode()
    {
        // Example with a superclass hash of 1, no listener set and title "A" (hash 65): i is 961,
        // the listener steps give 923521, and the title step gives 923521*31+65 = 28629216.
        int i = super.hashCode();
        int j;
        int k;
        int l;
        int m;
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
        if (title != null)
        {
            m = title.hashCode();
        } else
        {
            m = 0;
        }
        return (((j + i) * 31 + k) * 31 + l) * 31 + m;
    }

    @Override
    public final String toString()
    {
        // StringBuilder prints a null title as the text "null".
        return (new StringBuilder("SyncHeadLineEpoxyModel_{title=")).append(title).append("}").append(super.toString()).toString();
    }
}
