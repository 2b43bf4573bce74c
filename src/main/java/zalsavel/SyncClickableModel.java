package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment;

public abstract class SyncClickableModel extends SyncControllerBase
{

    public SyncClickableModel(SyncViewFragment syncviewfragment)
    {
        super(syncviewfragment);
    }

    /**
     * A null binding or null root view is skipped silently; every row shares the one
     * SyncRestoreClickListener instance.
     */
    @Override
    public final void setDataBindingVariables(ViewDataBinding viewdatabinding)
    {
        if (viewdatabinding != null)
        {
            View view = viewdatabinding.getRoot();
            if (view != null)
            {
                view.setOnClickListener(SyncRestoreClickListener.INSTANCE);
                return;
            }
        }
    }
}
