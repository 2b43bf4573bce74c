/*
 * Base for collection-card Epoxy models: subclasses store a collection and a click listener, and
 * bind fills the holder's CollectionItemView from them. A collection with a non-empty banner is
 * shown in banner mode. Otherwise list-thumbnail mode shows up to three covers taken from the
 * first three item oids, with an empty string in restrict mode and null for each slot that has no
 * oid. The description shows the item count, the name comes from the collection, and the click
 * listener is set whether or not a collection is present.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.common.lib.model.MangaCollection;
import com.zalsavel.mangarock.android.common_ui.component.CollectionItemView;

import java.util.Collection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class CollectionModelBase extends EpoxyModelWithHolder<CollectionModelBase.CollectionHolder> {
    private View.OnClickListener clickListener;
    private MangaCollection collection;

    @Override
    public final void bind(CollectionHolder viewHolderBase2) {
        // Binding is delegated to bindHolder, which reads the view through the holder's
        // collectionView property each time.
        bindHolder((CollectionHolder) viewHolderBase2);
    }

    public final MangaCollection getCollection() {
        return this.collection;
    }

    public final void setCollection(MangaCollection collection) {
        this.collection = collection;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    private void bindHolder(CollectionHolder collectionHolder) {
        // Throws at once if the holder is null, before any view is read.
        Intrinsics.checkParameterIsNotNull(collectionHolder, "holder");
        MangaCollection mangaCollection = this.collection;
        // With no collection, none of the content setters run, so a recycled view keeps the
        // banner, images and text from its last bind; only the click listener is updated.
        if (mangaCollection != null) {
            String banner = mangaCollection.getBanner();
            // A null banner and an empty one are treated alike and both fall through to thumbnail
            // mode.
            if (banner != null && !"".equals(banner)) {
                ((CollectionItemView) collectionHolder.collectionView.getValue(collectionHolder,
                        CollectionHolder.properties[0])).setState(CollectionItemView.DisplayMode.BANNER);
                ((CollectionItemView) collectionHolder.collectionView.getValue(collectionHolder,
                        CollectionHolder.properties[0])).setBannerUrl(banner);
            } else {
                ((CollectionItemView) collectionHolder.collectionView.getValue(collectionHolder,
                        CollectionHolder.properties[0])).setState(CollectionItemView.DisplayMode.LIST_THUMBNAIL);
                // A null oid list clears all three image slots.
                if (mangaCollection.getItemOids() == null) {
                    ((CollectionItemView) collectionHolder.collectionView.getValue(collectionHolder,
                            CollectionHolder.properties[0])).setImage1(null);
                    ((CollectionItemView) collectionHolder.collectionView.getValue(collectionHolder,
                            CollectionHolder.properties[0])).setImage2(null);
                    ((CollectionItemView) collectionHolder.collectionView.getValue(collectionHolder,
                            CollectionHolder.properties[0])).setImage3(null);
                } else {
                    // Slot n is filled only when the list has more than n entries. For example,
                    // two oids fill image1 and image2 and clear image3. In restrict mode a filled
                    // slot gets an empty string instead of the value from
                    // workspace.prefs.quote(oid).
                    if (mangaCollection.getItemOids().size() > 0) {
                        CollectionItemView view = (CollectionItemView) collectionHolder.collectionView
                                .getValue(collectionHolder, CollectionHolder.properties[0]);
                        Workspace workspace = Workspace.getInstance();
                        String oid = (String) mangaCollection.getItemOids().get(0);
                        view.setImage1(workspace.isRestrictMode() ? "" : workspace.prefs.quote(oid));
                    } else {
                        ((CollectionItemView) collectionHolder.collectionView.getValue(collectionHolder,
                                CollectionHolder.properties[0])).setImage1(null);
                    }
                    if (mangaCollection.getItemOids().size() > 1) {
                        CollectionItemView view = (CollectionItemView) collectionHolder.collectionView
                                .getValue(collectionHolder, CollectionHolder.properties[0]);
                        Workspace workspace = Workspace.getInstance();
                        String oid = (String) mangaCollection.getItemOids().get(1);
                        view.setImage2(workspace.isRestrictMode() ? "" : workspace.prefs.quote(oid));
                    } else {
                        ((CollectionItemView) collectionHolder.collectionView.getValue(collectionHolder,
                                CollectionHolder.properties[0])).setImage2(null);
                    }
                    if (mangaCollection.getItemOids().size() > 2) {
                        CollectionItemView view = (CollectionItemView) collectionHolder.collectionView
                                .getValue(collectionHolder, CollectionHolder.properties[0]);
                        Workspace workspace = Workspace.getInstance();
                        String oid = (String) mangaCollection.getItemOids().get(2);
                        view.setImage3(workspace.isRestrictMode() ? "" : workspace.prefs.quote(oid));
                    } else {
                        ((CollectionItemView) collectionHolder.collectionView.getValue(collectionHolder,
                                CollectionHolder.properties[0])).setImage3(null);
                    }
                }
            }
            CollectionItemView collectionView = (CollectionItemView) collectionHolder.collectionView
                    .getValue(collectionHolder, CollectionHolder.properties[0]);
            Context context = ((CollectionItemView) collectionHolder.collectionView.getValue(collectionHolder,
                    CollectionHolder.properties[0])).getContext();
            Object[] args = new Object[1];
            // Both a null list and an empty one give a count of 0. Five oids give 5, which is
            // formatted into the common_number_of_manga string.
            Collection<String> itemOids = (Collection) mangaCollection.getItemOids();
            args[0] = (itemOids == null || itemOids.isEmpty()) ? 0 : itemOids.size();
            collectionView.setTextDescription((CharSequence) context.getString(
                    com.zalsavel.mangarock.android.app.R.string.common_number_of_manga, args));
            ((CollectionItemView) collectionHolder.collectionView.getValue(collectionHolder,
                    CollectionHolder.properties[0])).setTextName((CharSequence) mangaCollection.getName());
        }
        ((CollectionItemView) collectionHolder.collectionView.getValue(collectionHolder,
                CollectionHolder.properties[0])).setOnClickListener(this.clickListener);
    }

    /**
     * Holds the collection view for one card, resolved through collectionView.
     */
    public static final class CollectionHolder extends ViewHolderBase {
        /**
         * The single property reference here is passed to every collectionView.getValue call as
         * properties[0].
         */
        static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(CollectionModelBase.CollectionHolder.class), "collection",
                "getCollection()Lcom/zalsavel/mangarock/android/common_ui/component/CollectionItemView;"))};
        /**
         * Supplies the CollectionItemView with id collection by way of ViewFinder when getValue is
         * called.
         */
        final ReadOnlyProperty collectionView = (ReadOnlyProperty) new ViewHolderBase.LazyViewProperty<>(
                (Function2) new ViewFinder(com.zalsavel.mangarock.android.app.R.id.collection));
    }
}
