/*
 * View holder for a reader page binding whose border view is the binding's imageView; release also
 * clears that image's drawable after the base release.
 */
package zalsavel;

import android.view.View;
import android.widget.ImageView;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePreviewHolder extends BindingViewHolder<ReaderPageBaseBinding> {
    @Override
    public final void release() {
        super.release();
        ((ReaderPageBaseBinding) getBinding()).imageView.setImageDrawable(null);
    }

    public ImagePreviewHolder(ReaderPageBaseBinding readerPageBaseBinding) {
        super(readerPageBaseBinding);
    }

    @Override
    public final View getBorderView() {
        // Throws if the binding's imageView is null instead of returning null.
        ImageView imgPreviewId = ((ReaderPageBaseBinding) getBinding()).imageView;
        Intrinsics.checkExpressionValueIsNotNull(imgPreviewId, "binding.imgPreviewId");
        return (View) imgPreviewId;
    }
}
