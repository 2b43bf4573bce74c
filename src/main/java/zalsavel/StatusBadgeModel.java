/*
 * Abstract Epoxy model for a status badge. It holds a ChapterLabel and a title, and on bind it
 * sets the holder's TextView background to a themed shape picked by the label and its text to the
 * title. The holder reaches that TextView through a property delegate looked up with the single
 * entry of PROPERTIES.
 */
package zalsavel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class StatusBadgeModel extends EpoxyModelWithHolder {
    /**
     * New models start as UP_NEXT with a null title, so binding before setTitle shows empty text.
     */
    private ChapterLabel status = ChapterLabel.UP_NEXT;
    private String title;

    public StatusBadgeModel() {
    }

    @Override
    public final void bind(Object o) {
        // Both bind overloads cast to StatusBadgeHolder, so any other holder type throws
        // ClassCastException.
        this.bindHolder((StatusBadgeHolder) o);
    }

    @Override
    public final void bind(EpoxyHolder holder) {
        this.bindHolder((StatusBadgeHolder) holder);
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final ChapterLabel getStatus() {
        return this.status;
    }

    public final void setStatus(ChapterLabel status) {
        this.status = status;
    }

    private void bindHolder(StatusBadgeHolder holder) {
        Context context = ((TextView)holder.tvTitle$delegate
            .getValue(holder, StatusBadgeHolder.PROPERTIES[0])).getContext();
        TextView view = (TextView)holder.tvTitle$delegate.getValue(holder, StatusBadgeHolder.PROPERTIES[0]);
        // Badge background comes from the themed MRShape attributes
        Drawable drawable;
        // Each case reads one attribute from the current theme's MRShape set. A label not listed
        // here, or a theme lacking the attribute, leaves the drawable null.
        switch (this.status) {
            case UP_NEXT: {
                TypedArray array = context.obtainStyledAttributes(R.styleable.MRShape);
                drawable = array.getDrawable(R.styleable.MRShape_mr_shape_23);
                // recycle() returns the TypedArray to the system; it must come after getDrawable,
                // since a recycled array can no longer be read.
                array.recycle();
                break;
            }
            case NEW_CHAPTER: {
                TypedArray array = context.obtainStyledAttributes(R.styleable.MRShape);
                drawable = array.getDrawable(R.styleable.MRShape_mr_shape_22);
                array.recycle();
                break;
            }
            case COMING_SOON: {
                TypedArray array = context.obtainStyledAttributes(R.styleable.MRShape);
                drawable = array.getDrawable(R.styleable.MRShape_mr_shape_21);
                array.recycle();
                break;
            }
            default:
                drawable = null;
                break;
        }
        // A null drawable clears any background left from an earlier bind of a reused view.
        view.setBackground(drawable);

        ((TextView)holder.tvTitle$delegate.getValue(holder, StatusBadgeHolder.PROPERTIES[0]))
            .setText((CharSequence)this.title);
    }

    public static final class StatusBadgeHolder extends ViewHolderBase {

        /**
         * Reflective description of the tvTitle property, passed to the delegate on each lookup.
         */
        static final KProperty[] PROPERTIES = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StatusBadgeHolder.class), "tvTitle",
            "getTvTitle()Landroid/widget/TextView;"))};

        /**
         * Delegate that yields the TextView with id tvTitle from the lotus resources.
         */
        final ReadOnlyProperty tvTitle$delegate = (ReadOnlyProperty) new ViewHolderBase.LazyViewProperty<>(
            (Function2) new ViewFinder(com.zalsavel.mangarock.android.lotus.R.id.tvTitle));
    }
}
