package zalsavel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mopub.common.logging.MoPubLog;

/**
 * Holds references to views in the view hierarchy for which we will later want to
 * set specific values. Also takes care of casting to the correct types so later code doesn't have
 * to.
 */
final class MoPubViewHolder {
    TextView title;
    TextView text;
    TextView callToAction;
    ImageView mainImage;
    ImageView iconImage;
    ImageView privacyIcon;
    RatingBar ratingBar;
    TextView sponsoredText;
    View view; // The root view of the ad.

    /**
     * Shared instance returned after a cast failure. Every field, including the root view, is
     * null.
     */
    private static final MoPubViewHolder EMPTY = new MoPubViewHolder();

    private MoPubViewHolder() {}

    static MoPubViewHolder fromView(final View view, final ViewBinder binder) {
        MoPubViewHolder viewHolder = new MoPubViewHolder();
        viewHolder.view = view;

        // Each findViewById result is cast on assignment, so an id naming a view of another type
        // throws ClassCastException. An id absent from the layout just leaves the field null.
        try {
            viewHolder.title = view.findViewById(binder.titleId);
            viewHolder.text = view.findViewById(binder.textId);
            viewHolder.callToAction = view.findViewById(binder.callToActionId);
            viewHolder.mainImage = view.findViewById(binder.mainImageId);
            viewHolder.iconImage = view.findViewById(binder.iconImageId);
            viewHolder.privacyIcon = view.findViewById(binder.privacyIconId);
            viewHolder.ratingBar = view.findViewById(binder.ratingId);
            viewHolder.sponsoredText = view.findViewById(binder.sponsoredId);
            return viewHolder;
        } catch (ClassCastException exception) {
            MoPubLog.w("Could not cast from id in ViewBinder to expected View type", exception);
            return EMPTY;
        }
    }
}
