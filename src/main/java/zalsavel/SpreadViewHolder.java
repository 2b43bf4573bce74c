/*
 * A row holder for the list-item binding. For cropToAspect it reports rootLayout as the border
 * view, and it exposes contentView as the inner view.
 */
package zalsavel;

import android.view.View;
import android.widget.RelativeLayout;
import kotlin.jvm.internal.Intrinsics;

public final class SpreadViewHolder extends BindingViewHolder<ListItemBinding2> {
    @Override
    public final View getInnerView() {
        return ((ListItemBinding2) getBinding()).contentView;
    }

    @Override
    public final View getBorderView() {
        RelativeLayout relativeLayout = ((ListItemBinding2) getBinding()).rootLayout;
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "binding.borderId");
        return relativeLayout;
    }

    public SpreadViewHolder(ListItemBinding2 listItemBinding) {
        super(listItemBinding);
    }
}
