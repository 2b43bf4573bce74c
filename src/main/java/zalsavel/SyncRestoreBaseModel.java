/*
 * Base Epoxy model for sync-screen restore rows. It passes the fragment to SyncControllerBase and,
 * on binding, makes the whole root view clickable with the shared RestoreClickListener instance.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment;
import kotlin.jvm.internal.Intrinsics;

public abstract class SyncRestoreBaseModel extends SyncControllerBase {
    public SyncRestoreBaseModel(SyncViewFragment fragment) {
        super(fragment);
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
    }

    @Override
    public final void setDataBindingVariables(ViewDataBinding binding) {
        View view;
        // A null binding or a null root leaves the view without that listener.
        if (binding != null && (view = binding.mRoot) != null) {
            view.setOnClickListener(RestoreClickListener.INSTANCE);
        }
    }
}
