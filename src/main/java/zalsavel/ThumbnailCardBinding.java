/*
 * Abstract data binding for a thumbnail card that exposes its card, aspect-ratio frame, thumbnail,
 * overlay and two text views as public final fields. Subclasses pass in the views found by
 * mapBindings.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.helper.AspectRatioFrameLayout;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

public abstract class ThumbnailCardBinding extends ViewDataBinding {
    public final AspectRatioFrameLayout aspectLayout;
    public final CardView cardView;
    public final View overlay;
    public final AppCompatTextView subtitleText;
    public final Thumbnail thumbnail;
    public final AppCompatTextView titleText;

    protected ThumbnailCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CardView cardView, AspectRatioFrameLayout aspectLayout, Thumbnail thumbnail, View overlay, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        // Always passes 0 as the local field count, so this binding tracks no observable fields
        // and onFieldChange has no slots to report.
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.aspectLayout = aspectLayout;
        this.thumbnail = thumbnail;
        this.overlay = overlay;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
