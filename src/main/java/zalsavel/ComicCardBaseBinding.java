/*
 * Holds direct references to the views of a comic card layout, so callers can reach them without
 * looking them up by id. The concrete subclass resolves the views from the inflated tree and
 * passes them into the constructor, which stores each one in a public final field. Nothing here
 * binds data, so the class works only as a typed view holder on top of ViewDataBinding.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ComicCardBaseBinding extends ViewDataBinding {

    /**
     * Receives the already-resolved views in a fixed order. Several parameters share a type, so a
     * swapped argument in the subclass would still compile but would wire the wrong view into a
     * field.
     */
    protected ComicCardBaseBinding(DataBindingComponent pComponent, View pRoot,
                                   int pLocalFieldCount, android.support.v7.widget.CardView cardRoot,
                                   android.widget.TextView genresView, android.widget.TextView statusView,
                                   com.zalsavel.mangarock.android.common_ui.image.Thumbnail coverThumbnail,
                                   android.view.View dividerView, android.widget.ImageButton favoriteButton,
                                   android.view.View gradientView, android.widget.ImageButton readNowButton,
                                   android.widget.TextView moreView, com.zalsavel.mangarock.android.common_ui.image.Thumbnail thumbnailView,
                                   android.widget.TextView titleView, android.view.View guideLineView) {
        super(pComponent, pRoot, 0);
        this.cardRoot = cardRoot;
        this.genresView = genresView;
        this.statusView = statusView;
        this.coverThumbnail = coverThumbnail;
        this.dividerView = dividerView;
        this.favoriteButton = favoriteButton;
        this.gradientView = gradientView;
        this.readNowButton = readNowButton;
        this.moreView = moreView;
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
        this.guideLineView = guideLineView;
    }

    /**
     * Each field is assigned once in the constructor and never replaced, so a reference stays
     * valid for the whole life of the binding.
     */
    public final android.support.v7.widget.CardView cardRoot;
    public final android.widget.TextView genresView;
    public final android.widget.TextView statusView;
    public final com.zalsavel.mangarock.android.common_ui.image.Thumbnail coverThumbnail;
    public final android.view.View dividerView;
    public final android.widget.ImageButton favoriteButton;
    public final android.view.View gradientView;
    public final android.widget.ImageButton readNowButton;
    public final android.widget.TextView moreView;
    public final com.zalsavel.mangarock.android.common_ui.image.Thumbnail thumbnailView;
    public final android.widget.TextView titleView;
    public final android.view.View guideLineView;
}
