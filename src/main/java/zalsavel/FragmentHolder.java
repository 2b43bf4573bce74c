/*
 * Data binding component that carries one Fragment; the constructor throws on a null fragment
 * before storing it.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.support.v4.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentHolder implements DataBindingComponent {
    public final Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        this.fragment = fragment;
    }
}
