/*
 * Builds a more-list row that shows the app version string in its own layout; bind runs the base
 * binding first, then fills in the version text.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class AppVersionItem extends MoreItem {
    private final String version;

    public AppVersionItem(int titleRes, String version, View.OnClickListener listener) {
        // The title is fixed to the more_app_version string.
        super(R.string.more_app_version, listener);
        // A null version throws here, before the field is assigned.
        Intrinsics.checkParameterIsNotNull(version, "version");
        this.version = version;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_more_version;
    }

    @Override
    public final void bind(ViewDataBinding binding) {
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        super.bind(binding);
        // Only a TextViewHolderBaseBinding gets the version text; any other binding keeps just
        // what the base bind set.
        if (binding instanceof TextViewHolderBaseBinding) {
            TextView moreVersion = ((TextViewHolderBaseBinding) binding).moreVersion;
            Intrinsics.checkExpressionValueIsNotNull(moreVersion, "binding.moreVersion");
            moreVersion.setText((CharSequence) this.version);
        }
    }
}
