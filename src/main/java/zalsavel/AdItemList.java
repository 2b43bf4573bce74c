/*
 * Collects ad entries in a growing list; addAd appends one and returns its index, which is the
 * position getItem later takes.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;

public final class AdItemList extends BaseItemList {

    private List<ListEntry> items = new ArrayList<>();

    public final int addAd(int rem, int col, int width, int adId) {
        items.add(new AdItem(col, rem, width, adId));
        return items.size() - 1;
    }

    @Override
    public final ListEntry getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public final void refresh() {
        // does nothing
    }

    public static final class AdItem extends ListEntry {

        public int adId;

        public AdItem(int col, int span, int rem, int adId) {
            super(col, span, rem);
            this.adId = adId;
        }

        @Override
        public final int getViewType() {
            // -2 makes AbstractMasterAdapter pack adId into the view type and bind the row through
            // bindAdView, which never reads this entry's null data.
            return -2;
        }

        @Override
        public final Object getData() {
            return null;
        }

        @Override
        public final String toString() {
            return "Ad: " + super.toString();
        }
    }
}
