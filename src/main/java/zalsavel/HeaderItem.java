/*
 * Sub-header row for the more list with its own layout. When bound to a
 * SingleAppCompatTextBinding, it shows the title string and attaches the item's click listener to
 * that text view.
 */
package zalsavel;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderItem extends MoreItem {
    public HeaderItem(int titleRes) {
        // A header takes no click listener, so null is passed to the base item along with the
        // title.
        super(titleRes, null);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_more_sub_header;
    }

    @Override
    public final void bind(ViewDataBinding binding) {
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        View ownerContext = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(ownerContext, "binding.root");
        // The context comes from the bound root view, so the title resource is resolved with that
        // view's resources and configuration.
        Context context = ownerContext.getContext();
        super.bind(binding);
        if (binding instanceof SingleAppCompatTextBinding) {
            TextView subHeader = ((SingleAppCompatTextBinding) binding).textView;
            Intrinsics.checkExpressionValueIsNotNull(subHeader, "binding.subHeader");
            subHeader.setText((CharSequence) context.getString(getTitleRes()));
            ((SingleAppCompatTextBinding) binding).textView.setOnClickListener(getClickListener());
        }
    }
}
