/*
 * Shows an ad inside a reading break. bindModel asks the model's AdSource for a slot and gets a
 * view sized by orientation. It tints that view's background container with the light
 * reading-break color, replaces the group's contents with the view and resumes the slot. The ad
 * view is kept so getViews can return it.
 */
package zalsavel;

import android.content.res.Configuration;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class ReadingBreakViewHolder extends BaseViewHolder2<HandlerModel> {
    private View adView;

    @Override
    public void bindModel(HandlerModel model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        // 4 in portrait, 5 otherwise
        int adSize = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 4 : 5;
        AdSlot adSlot = model.handler.getAd();
        // Without a slot, the group keeps whatever it already held, and adView keeps its previous
        // value.
        if (adSlot != null) {
            this.adView = adSlot.getViewForOrientation(true, adSize);
            View adContainer = this.adView;
            View view;
            if (adContainer != null) {
                view = adContainer.findViewById(R.id.background_container);
                if (view != null) {
                    // CardView draws its own card background, so it needs setCardBackgroundColor;
                    // any other view takes a plain background color.
                    if (view instanceof CardView) {
                        ((CardView)view).setCardBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.photoviewer_reading_break_background_light));
                    } else {
                        view.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.photoviewer_reading_break_background_light));
                    }
                }
            }

            adContainer = this.adView;
            if (adContainer != null) {
                // Clearing first leaves the ad as the group's only child, filling the width and
                // wrapping its height.
                this.getViewGroup().removeAllViews();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                this.getViewGroup().addView(this.adView, params);
                adSlot.resume();
            }
        }

    }

    @Override
    public void unbind() {
    }

    @Override
    public View[] getViews() {
        View view = this.adView;
        return view != null ? new View[]{view} : super.getViews();
    }
}
