package zalsavel;

import android.support.v4.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes the fragment it was built with; a null fragment is rejected.
 */
public final class FragmentHolder implements BindingComponent {
    public final Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        this.fragment = fragment;
    }
}
