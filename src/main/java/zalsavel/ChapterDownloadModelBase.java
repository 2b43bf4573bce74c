/*
 * Binds a row's download and overflow buttons: both icons are tinted with one theme color, the
 * download button gets the supplied click listener, and the overflow button opens a popup menu
 * whose two actions run the mark-as or clear-update runnables. Subclasses fill the four fields
 * through the setters, and both bind overloads route to one private method. That method reads the
 * click listener at bind time, while canClearUpdates and the runnables are read only when the menu
 * is opened or an item is chosen. DownloadHolder supplies the two ImageViews through lazily
 * looked-up properties indexed by holderProperties.
 */
package zalsavel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class ChapterDownloadModelBase extends EpoxyModelWithHolder {

    /**
     * Attached to the download button at bind; a null here leaves the button with no click
     * listener.
     */
    private View.OnClickListener clickListener;
    /**
     * Run when the popup's mark-as item is chosen; null makes that choice do nothing.
     */
    Runnable markAsRunnable;
    /**
     * Run for the clear-update item; null makes that choice a no-op.
     */
    Runnable clearUpdateRunnable;
    /**
     * Read each time the overflow menu opens, not at bind, to show or hide the clear-update item.
     */
    boolean canClearUpdates;

    public final boolean isCanClearUpdates() {
        return this.canClearUpdates;
    }

    public final void setCanClearUpdates(boolean canClearUpdates) {
        this.canClearUpdates = canClearUpdates;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public final Runnable getMarkAsRunnable() {
        return this.markAsRunnable;
    }

    public final void setMarkAsRunnable(Runnable runnable) {
        this.markAsRunnable = runnable;
    }

    public final void setClearUpdateRunnable(Runnable runnable) {
        this.clearUpdateRunnable = runnable;
    }

    public final Runnable getClearUpdateRunnable() {
        return this.clearUpdateRunnable;
    }

    private final void bindDownloadButtons(DownloadHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The button's own context supplies both the theme for the color lookup and the drawables,
        // so the icons follow the theme the row was inflated with.
        Context context = ((ImageView)holder.btnDownload.getValue(holder, DownloadHolder.holderProperties[0])).getContext();
        TypedArray attributes = context.obtainStyledAttributes(R.styleable.MRStyle);
        // Styled attribute 35 of MRStyle gives the tint; if the theme leaves it unset, the
        // text_secondary_light color is used instead.
        int color = attributes.getColor(35, ContextCompat.getColor(context, R.color.text_secondary_light));
        // The TypedArray must be recycled once read; the color is already copied into an int.
        attributes.recycle();
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.vector_ic_chapter_block_download);
        Drawable icon;
        // If the resource can't be loaded, the button keeps whatever image the layout gave it.
        if (drawable != null) {
            // mutate gives this icon its own state, so the color filter does not tint other uses
            // of the same drawable resource.
            icon = drawable.mutate();
            Intrinsics.checkExpressionValueIsNotNull(icon, "icon");
            // SRC_IN keeps the icon's shape from its alpha and paints it entirely in the tint
            // color.
            icon.setColorFilter((ColorFilter)new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            ((ImageView)holder.btnDownload.getValue(holder, DownloadHolder.holderProperties[0])).setImageDrawable(icon);
        }

        // The overflow icon goes through the same load, mutate and tint steps, reusing the color
        // read above.
        drawable = ContextCompat.getDrawable(context, R.drawable.vector_ic_chapter_block_overflow);
        if (drawable != null) {
            icon = drawable.mutate();
            Intrinsics.checkExpressionValueIsNotNull(icon, "icon");
            icon.setColorFilter((ColorFilter)new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            ((ImageView)holder.btnMore.getValue(holder, DownloadHolder.holderProperties[1])).setImageDrawable(icon);
        }

        ((ImageView)holder.btnDownload.getValue(holder, DownloadHolder.holderProperties[0])).setOnClickListener(this.clickListener);
        ((ImageView)holder.btnMore.getValue(holder, DownloadHolder.holderProperties[1])).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A new popup is built on every click, anchored to the tapped view, with its
                // context from ThemeUtils.wrapWithTheme.
                PopupMenu popupMenu = new PopupMenu((Context)ThemeUtils.wrapWithTheme(context), view, 8388613);
                popupMenu.inflate(R.menu.menu_chapter_mark_as_only);
                Menu menu = popupMenu.getMenu();
                MenuItem clearUpdateItem;
                // If the menu or the item is missing, visibility is simply not set.
                if (menu != null && (clearUpdateItem = menu.findItem(R.id.action_clear_update)) != null) {
                    // Read at open time, so the model's current canClearUpdates value decides
                    // whether the clear-update item shows.
                    clearUpdateItem.setVisible(ChapterDownloadModelBase.this.canClearUpdates);
                }

                popupMenu.show();
                popupMenu.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener)(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public final boolean onMenuItemClick(MenuItem menuItem) {
                        Intrinsics.checkExpressionValueIsNotNull(menuItem, "menuItem");
                        Runnable runnable;
                        // Only the two known item ids run anything; any other id leaves the switch
                        // without action.
                        switch(menuItem.getItemId()) {
                            case R.id.action_clear_update:
                                // The runnable is looked up at the moment of the choice, not
                                // captured at bind.
                                runnable = ChapterDownloadModelBase.this.getClearUpdateRunnable();
                                if (runnable != null) {
                                    runnable.run();
                                    break;
                                }
                                break;
                            case R.id.action_mark_as:
                                runnable = ChapterDownloadModelBase.this.getMarkAsRunnable();
                                if (runnable != null) {
                                    runnable.run();
                                    break;
                                }
                        }

                        // Returns false for every item, the handled ones included, so the click is
                        // reported as not consumed.
                        return false;
                    }
                }));
            }
        }));
    }

    @Override
    public final void bind(Object viewHolder) {
        // Both bind overloads cast to DownloadHolder, so a holder of another type fails with
        // ClassCastException before any view is touched.
        DownloadHolder holder = (DownloadHolder)viewHolder;
        this.bindDownloadButtons(holder);
    }

    @Override
    public final void bind(EpoxyHolder viewHolder) {
        DownloadHolder holder = (DownloadHolder)viewHolder;
        this.bindDownloadButtons(holder);
    }

    public static final class DownloadHolder extends ViewHolderBase {
        // Property metadata for the lazily looked-up views.
        static final KProperty[] holderProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DownloadHolder.class), "btnDownload", "getBtnDownload()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DownloadHolder.class), "btnMore", "getBtnMore()Landroid/widget/ImageView;"))};
        /**
         * Views are found by id through ViewFinder; btnDownload pairs with holderProperties[0] and
         * btnMore with holderProperties[1], the indices the bind code passes with each lookup.
         */
        final ReadOnlyProperty btnDownload = (ReadOnlyProperty)(new ViewHolderBase.LazyViewProperty<>((Function2)(new ViewFinder(R.id.btnDownload))));
        final ReadOnlyProperty btnMore = (ReadOnlyProperty)(new ViewHolderBase.LazyViewProperty<>((Function2)(new ViewFinder(R.id.btnMore))));
    }
}
