package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment;

/**
 * Base for sync list models that keep a reference to the owning sync fragment.
 */
public abstract class SyncControllerBase extends BindingItemBase {

    /**
     * Set once at construction and shared with subclasses in this package.
     */
    final SyncViewFragment fragment;

    public SyncControllerBase(SyncViewFragment fragment) {
        Intrinsics.ˋ(fragment, "fragment");

        this.fragment = fragment;
    }

}
