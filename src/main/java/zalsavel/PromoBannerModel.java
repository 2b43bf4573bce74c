/*
 * Base Epoxy model for a promotional banner row that holds a cover URL, a description, thumbnail
 * URLs and an action click listener. Both bind overloads cast the holder to the nested Holder and
 * pass it to one routine. That routine pushes the values into the NabPromoBanner view, which it
 * reaches through the holder's delegate.
 */
package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.manga_info.epoxy.NabPromoBanner;

import java.util.List;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class PromoBannerModel extends EpoxyModelWithHolder {

    private String coverUrl;

    private String description;

    /**
     * Assigned directly rather than through a setter, and passed to the banner on every bind, even
     * when it is null.
     */
    public View.OnClickListener onActionClickListener;

    private List<String> thumbnails;

    @Override
    public final void bind(final EpoxyHolder holder) {
        // The cast throws ClassCastException for any holder that is not a PromoBannerModel.Holder.
        bindPromoBanner((Holder) holder);
    }

    @Override
    public final void bind(final Object holder) {
        bindPromoBanner((Holder) holder);
    }

    public final List<String> getThumbnails() {
        return thumbnails;
    }

    public final void setThumbnails(List<String> list) {
        thumbnails = list;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final void setCoverUrl(String value) {
        coverUrl = value;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String value) {
        description = value;
    }

    /**
     * Sets at most one image source. With an empty coverUrl and only two thumbnails, neither image
     * setter is called, but the description and the listener still are.
     */
    private void bindPromoBanner(final Holder holder) {
        // A cover image wins; otherwise at least three thumbnails are needed
        if ((coverUrl != null) && !"".equals(coverUrl)) {
            ((NabPromoBanner) holder.bannerDelegate.getValue(holder, Holder.properties[0])).setCoverUrl(coverUrl);
        } else if ((thumbnails != null) && (thumbnails.size() >= 3)) {
            ((NabPromoBanner) holder.bannerDelegate.getValue(holder, Holder.properties[0])).setThumbnail(thumbnails);
        }
        ((NabPromoBanner) holder.bannerDelegate.getValue(holder, Holder.properties[0])).setTextDes(description);
        NabPromoBanner banner = (NabPromoBanner) holder.bannerDelegate.getValue(holder, Holder.properties[0]);
        View.OnClickListener listener = onActionClickListener;
        banner.setOnActionClickListener(listener);
    }

    public static final class Holder extends ViewHolderBase {

        /**
         * The single property descriptor, passed as the second argument whenever bannerDelegate is
         * read.
         */
        static final KProperty[] properties = {
                (KProperty) Reflection.property1(
                        new PropertyReference1Impl(
                                Reflection.getOrCreateKotlinClass(Holder.class), "nabPromoBanner",
                                "getNabPromoBanner()Lcom/zalsavel/mangarock/android/manga_info/epoxy/NabPromoBanner;"))};

        /**
         * Delegate that yields the view with id info_promo_banner; every banner access in
         * bindPromoBanner goes through it.
         */
        final ReadOnlyProperty bannerDelegate =
                (ReadOnlyProperty) new LazyViewProperty<>(new ViewFinder(com.zalsavel.mangarock.android.app.R.id.info_promo_banner));
    }
}
