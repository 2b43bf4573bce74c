/*
 * Paints a chapter badge by setting a themed drawable, chosen by the current badge type, as the
 * background of the holder's root view. The type starts as UP_NEXT and is changed with
 * setBadgeType before binding. Both bind overloads cast to ChapterBadgeHolder and share the same
 * drawable lookup. The holder finds its root view through ViewFinder on first access and keeps it.
 */
package zalsavel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class ChapterBadgeModel extends EpoxyModelWithHolder {
    private ChapterLabel badgeType = ChapterLabel.UP_NEXT;


    @Override
    public final void bind(Object holder) {
        applyBadgeDrawable((ChapterBadgeHolder) holder);
    }

    @Override
    public final void bind(EpoxyHolder holder) {
        applyBadgeDrawable((ChapterBadgeHolder) holder);
    }


    @SuppressWarnings("ConstantConditions")
    private void applyBadgeDrawable(ChapterBadgeHolder holder) {
        // The first getValue finds R.id.root and caches it in the LazyViewProperty, so the read on
        // the next line returns the same view without searching again.
        Context context = ((View) holder.rootView.getValue(holder, ChapterBadgeHolder.properties[0])).getContext();
        View root = (View) holder.rootView.getValue(holder, ChapterBadgeHolder.properties[0]);
        Drawable drawable;

        // The drawables are read by their index in the MRShape styleable.
        switch (badgeType) {
            // A null badgeType makes the switch itself throw NullPointerException, and any
            // ChapterLabel constant other than these three falls to default and throws.
            case COMING_SOON: {
                TypedArray ta = context.obtainStyledAttributes(R.styleable.MRShape);
                drawable = ta.getDrawable(15);
                // recycle hands the TypedArray back once its single drawable has been read; the
                // drawable stays usable afterwards.
                ta.recycle();
                break;
            }
            case NEW_CHAPTER: {
                TypedArray ta = context.obtainStyledAttributes(R.styleable.MRShape);
                drawable = ta.getDrawable(16);
                ta.recycle();
                break;
            }
            case UP_NEXT: {
                TypedArray ta = context.obtainStyledAttributes(R.styleable.MRShape);
                drawable = ta.getDrawable(17);
                ta.recycle();
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }

        // getDrawable returns null when the theme defines nothing at that index, and
        // setBackground(null) then clears the background.
        root.setBackground(drawable);
    }

    public final ChapterLabel getBadgeType() {
        return badgeType;
    }

    public final void setBadgeType(ChapterLabel badgeType) {
        this.badgeType = badgeType;
    }

    /**
     * properties holds the KProperty passed to getValue, whose name ViewFinder puts in its
     * not-found message; rootView resolves R.id.root.
     */
    public static final class ChapterBadgeHolder extends ViewHolderBase {
        static final KProperty[] properties = {(KProperty) Reflection
                .property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChapterBadgeHolder.class), "root", "getRoot()Landroid/view/View;"))};

        final ReadOnlyProperty rootView;


        public ChapterBadgeHolder() {
            rootView = new LazyViewProperty(new ViewFinder(R.id.root));
        }
    }
}
