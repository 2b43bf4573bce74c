/*
 * Binds a description string into a ReadMoreTextView on a DescriptionHolder and sets how the view
 * trims it. bind reads two flags in order: trimToLine wins over trimToEnd, and if neither is set,
 * trimming is turned off. The trimLines count is pushed only in the two trimming modes. The click
 * listener is reached only in line mode, through the view's toggle watcher. The text field must be
 * assigned before bind runs.
 */
package zalsavel;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.manga_info.epoxy.all.ReadMoreTextView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class BaseDescriptionModel extends EpoxyModelWithHolder<BaseDescriptionModel.DescriptionHolder> {

    public static final class DescriptionHolder extends ViewHolderBase {

        /**
         * Kotlin property references passed to the delegate's getValue; bind always uses index 0,
         * the tvDescription reference.
         */
        static final KProperty[] properties = {
                (KProperty) Reflection.property1(
                        new PropertyReference1Impl(
                                Reflection.getOrCreateKotlinClass(DescriptionHolder.class),
                                "tvDescription",
                                "getTvDescription()Lcom/zalsavel/mangarock/android/manga_info/epoxy/all/ReadMoreTextView;"))};
        /**
         * Delegate built from a ViewFinder for R.id.tvDescription; each access in bind goes
         * through getValue with properties[0].
         */
        final ReadOnlyProperty tvDescription = (ReadOnlyProperty) new ViewHolderBase.LazyViewProperty<>(new ViewFinder(R.id.tvDescription));
    }

    public String text;
    /**
     * Has a getter but no setter in this class, so bind applies 3 lines unless a subclass changes
     * it.
     */
    private int trimLines = 3;
    private boolean trimToEnd;
    View.OnClickListener clickListener;
    /**
     * Defaults to true, so a fresh model trims by line even if trimToEnd is also set.
     */
    private boolean trimToLine = true;

    public final boolean isTrimToLine() {
        return this.trimToLine;
    }

    public final void setTrimToLine(boolean trimToLine) {
        this.trimToLine = trimToLine;
    }

    public final boolean isTrimToEnd() {
        return this.trimToEnd;
    }

    public final void setTrimToEnd(boolean trimToEnd) {
        this.trimToEnd = trimToEnd;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final int getTrimLines() {
        return this.trimLines;
    }

    @Override
    public final void bind(final DescriptionHolder descriptionHolder) {
        Intrinsics.checkParameterIsNotNull(descriptionHolder, "holder");
        // Example: trimToLine=false and trimToEnd=true gives DEFAULT_END with 3 lines. If both are
        // false, the mode is NONE and trimLines is never applied.
        if (this.trimToLine) {
            ((ReadMoreTextView) descriptionHolder.tvDescription.getValue(descriptionHolder, DescriptionHolder.properties[0])).setTrimLines(this.trimLines);
            ((ReadMoreTextView) descriptionHolder.tvDescription.getValue(descriptionHolder, DescriptionHolder.properties[0])).setTrimMode(ReadMoreTextView.TrimMode.LINE);
            ((ReadMoreTextView) descriptionHolder.tvDescription.getValue(descriptionHolder, DescriptionHolder.properties[0])).setToggleWatcher(new ReadMoreTextView.ToggleWatcher() {
                @Override
                public final void onToggle() {
                    // Reads the model's field when the toggle fires, not when bind ran; a null
                    // listener makes the toggle do nothing.
                    View.OnClickListener onClickListener = clickListener;
                    if (onClickListener != null) {
                        onClickListener.onClick((ReadMoreTextView) descriptionHolder.tvDescription.getValue(descriptionHolder, DescriptionHolder.properties[0]));
                    }
                }
            });
        } else if (this.trimToEnd) {
            ((ReadMoreTextView) descriptionHolder.tvDescription.getValue(descriptionHolder, DescriptionHolder.properties[0])).setTrimLines(this.trimLines);
            ((ReadMoreTextView) descriptionHolder.tvDescription.getValue(descriptionHolder, DescriptionHolder.properties[0])).setTrimMode(ReadMoreTextView.TrimMode.DEFAULT_END);
        } else {
            ((ReadMoreTextView) descriptionHolder.tvDescription.getValue(descriptionHolder, DescriptionHolder.properties[0])).setTrimMode(ReadMoreTextView.TrimMode.NONE);
        }
        TextView textView = (ReadMoreTextView) descriptionHolder.tvDescription.getValue(descriptionHolder, DescriptionHolder.properties[0]);
        String str = this.text;
        // A null text throws Kotlin's UninitializedPropertyAccessException naming "text" before
        // setText is reached.
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("text");
        }
        textView.setText(str);
    }
}
