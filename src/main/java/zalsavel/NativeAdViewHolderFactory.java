/*
 * Maps a native ad view type to a view holder built from the matching layout; a type with no
 * mapping throws IllegalArgumentException.
 */
package zalsavel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

public final class NativeAdViewHolderFactory {
    public static AdView2 createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        AdView2 adViewHolder = null;
        switch (viewType) {
            case 6:
                // attachToRoot is false, so the inflated view gets layout params from the parent
                // but is left for the caller to attach.
                adViewHolder = new SponsoredAdViewHolder(inflater.inflate(R.layout.v3_item_native_ad_item_grid_style, parent, false), viewType);
                break;
            case 7:
                adViewHolder = new CompactAdViewHolder(inflater.inflate(R.layout.v3_item_native_ad_item_list_style, parent, false), viewType);
                break;
            case 8:
                adViewHolder = new NativeAdViewHolder2(inflater.inflate(R.layout.v3_item_native_ad_bottom_style, parent, false), viewType);
                break;
            case 2:
                adViewHolder = new SponsoredAdViewHolder2(inflater.inflate(R.layout.v3_item_native_ad_list_style_portrait, parent, false), viewType);
                break;
            case 3:
                adViewHolder = new MintegralAdViewHolder(inflater.inflate(R.layout.v3_item_native_ad_list_style_landscape, parent, false), viewType);
                break;
            case 4:
                // Types 4 and 5 share FlurryAdViewHolder and differ only in layout, portrait
                // versus landscape.
                adViewHolder = new FlurryAdViewHolder(inflater.inflate(R.layout.v3_item_native_ad_page_style_portrait, parent, false), viewType);
                break;
            case 5:
                adViewHolder = new FlurryAdViewHolder(inflater.inflate(R.layout.v3_item_native_ad_page_style_landscape, parent, false), viewType);
                break;
            // Types 0 and 1, every negative value and every value above 8 end up here.
            default:
                throw new IllegalArgumentException("AdType not supported: " + viewType);
        }
        return adViewHolder;
    }
}
