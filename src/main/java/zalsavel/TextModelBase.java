/*
 * Base for text-row Epoxy models that writes the public text field into the holder's TextView,
 * found by id tvContent. bind fails if text was never set, so subclasses must assign it first, as
 * TextFullWidthEpoxyModel.setText does.
 */
package zalsavel;

import android.widget.TextView;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class TextModelBase extends EpoxyModelWithHolder<TextModelBase.TextHolder> {
    /**
     * Public so that subclass setters can write it directly; it must be non-null by the time bind
     * runs.
     */
    public String text;

    @Override
    public final void bind(TextHolder viewHolderBase2) {
        bindHolder((TextHolder) viewHolderBase2);
    }

    private void bindHolder(TextHolder textHolder) {
        Intrinsics.checkParameterIsNotNull(textHolder, "holder");
        // The TextView is fetched through the holder's contentView property, using the holder's
        // only property reference.
        TextView view = (TextView) textHolder.contentView.getValue(textHolder, TextHolder.properties[0]);
        String content = this.text;
        // Lateinit property read before it was assigned
        if (content == null) {
            Intrinsics.throwUninitializedPropertyAccessException("text");
        }
        view.setText((CharSequence) content);
    }

    public static final class TextHolder extends ViewHolderBase {
        /**
         * Holds the single property reference that bindHolder passes to contentView.getValue.
         */
        static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(TextModelBase.TextHolder.class), "tvContent",
                "getTvContent()Landroid/widget/TextView;"))};
        /**
         * Supplies the TextView with id tvContent by way of ViewFinder when getValue is called.
         */
        final ReadOnlyProperty contentView = (ReadOnlyProperty) new ViewHolderBase.LazyViewProperty<>(
                new ViewFinder(com.zalsavel.mangarock.android.app.R.id.tvContent));
    }
}
