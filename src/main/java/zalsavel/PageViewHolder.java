/*
 * A row holder for the overlay binding. For cropToAspect it reports overlayLayout as the border
 * view, and it exposes overlayDialog as the inner view.
 */
package zalsavel;

import android.view.View;
import android.widget.RelativeLayout;
import kotlin.jvm.internal.Intrinsics;

public final class PageViewHolder extends BindingViewHolder<ViewerOverlayBinding> {
    @Override
    public final View getInnerView() {
        return ((ViewerOverlayBinding) getBinding()).overlayDialog;
    }

    @Override
    public final View getBorderView() {
        RelativeLayout relativeLayout = ((ViewerOverlayBinding) getBinding()).overlayLayout;
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "binding.borderId");
        return relativeLayout;
    }

    public PageViewHolder(ViewerOverlayBinding viewerOverlayBinding) {
        super(viewerOverlayBinding);
    }
}
