/*
 * Binds a clickable button row: the stored text goes into a label view and the stored click
 * listener onto the outer button view. The holder finds both views by id on first use and keeps
 * them, so later binds reuse the same views.
 */
package zalsavel;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class ViewAllModel extends EpoxyModelWithHolder<ViewAllModel.ViewAllHolder> {
    /**
     * text and clickListener start null and are passed on as-is when bound, so null text shows as
     * empty and an unset listener clears any earlier one.
     */
    private String text;

    private View.OnClickListener clickListener;

    @Override
    public final void bind(ViewAllHolder holder) {
        bindViews((ViewAllHolder) holder);
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void bindViews(ViewAllHolder holder) {
        ((TextView) holder.btnViewAllText.getValue(holder, ViewAllHolder.properties[1])).setText(text);
        ((View) holder.btnViewAll.getValue(holder, ViewAllHolder.properties[0])).setOnClickListener(clickListener);
    }

    public static final class ViewAllHolder extends ViewHolderBase {
        /**
         * Index 0 is the outer button and index 1 its label; bindViews must read each property
         * with its matching entry, since that entry's name appears in ViewFinder's not-found
         * message.
         */
        static final KProperty[] properties = new KProperty[]{(KProperty) Reflection
                .property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewAllHolder.class), "btnViewAll", "getBtnViewAll()Landroid/view/View;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.
                        getOrCreateKotlinClass(ViewAllHolder.class), "btnViewAllText", "getBtnViewAllText()Landroid/widget/TextView;"))};


        final ReadOnlyProperty btnViewAll;
        final ReadOnlyProperty btnViewAllText;


        public ViewAllHolder() {
            btnViewAll = new LazyViewProperty(new ViewFinder(R.id.btnViewAll));
            btnViewAllText = new LazyViewProperty(new ViewFinder(R.id.btnViewAllText));

        }

    }
}
