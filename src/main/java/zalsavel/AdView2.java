/*
 * Contract for a native ad layout: it gives a layout id and its child views, takes the ad's text,
 * price, rating and store, and binds an AdSlot.
 */
package zalsavel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public interface AdView2<T extends AdSlot> {
    ViewGroup getAdChoicesContainer();

    int getLayoutId();

    void setStore(String store);

    void setPrice(String price);

    void setRating(float rating);

    void setAdvertiser(String advertiser);

    void setHeadline(String headline);

    void setBody(String body);

    void setCallToAction(String callToAction);

    void bindAd(AdSlot ad);

    View getAdView();

    ImageView getMainImageView();

    ViewGroup getAdContainer();

    ImageView getIconView();
}
