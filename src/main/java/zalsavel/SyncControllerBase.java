package zalsavel;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for sync list models that keep a reference to the owning sync fragment.
 */
public abstract class SyncControllerBase extends DataBindingEpoxyModel {

    /**
     * Set once at construction and shared with subclasses in this package.
     */
    final SyncViewFragment fragment;

    public SyncControllerBase(SyncViewFragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");

        this.fragment = fragment;
    }

}
