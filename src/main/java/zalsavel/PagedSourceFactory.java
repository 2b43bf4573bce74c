package zalsavel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a master list: the extras first, then the visible items of every page laid out in rows of
 * {@code columns} cells, with ads where the paging params place them, and the footer last.
 */
public final class PagedSourceFactory {

    private PagedSourceFactory() {
    }

    public static Observable<AdapterContext> create(List<SlotCollection> pages, List<ItemWrapper> extras, int columns,
                                                    PagingParams adParams, SingleItemList.SingleItem footer) {
        return Observable.fromCallable(() -> buildContext(pages, extras, columns, adParams, footer));
    }

    public static Observable<AdapterContext> build(List<SlotCollection> pages, List<ItemWrapper> extras, int columns,
                                                   PagingParams adParams, SingleItemList.SingleItem footer) {
        return create(pages, extras, columns, adParams, footer);
    }

    static AdapterContext buildContext(List<SlotCollection> pages, List<ItemWrapper> extras, int columns,
                                       PagingParams adParams, SingleItemList.SingleItem footer) {
        int span = Math.max(columns, 1);
        List<ListEntry> entries = new ArrayList<>();
        ItemList itemList = new ItemList();
        // Items belong to the section of the last header above them, or to none (-1).
        int section = -1;
        if (extras != null) {
            for (ItemWrapper extra : extras) {
                int index = itemList.add(extra, span);
                if (extra.isHeader) {
                    section = index;
                }
                ListEntry entry = itemList.getItem(index);
                entry.sourceIndex = index;
                entries.add(entry);
            }
        }
        AdItemList ads = new AdItemList();
        int cell = 0;
        PagingParams.Slot nextAd = null;
        if (adParams != null) {
            adParams.reset();
            nextAd = adParams.nextSlot(0, 1, span);
        }
        if (pages != null) {
            for (SlotCollection page : pages) {
                page.clearSlots();
                int visible = page.getVisibleCount();
                for (int i = 0; i < visible; i++) {
                    if (nextAd != null && cell >= nextAd.position) {
                        int adWidth = Math.min(Math.max(nextAd.width, 1), span);
                        ListEntry ad = ads.getItem(ads.addAd(span - cell % span - adWidth, cell % span, adWidth, nextAd.adType));
                        ad.sourceIndex = -1;
                        entries.add(ad);
                        cell += adWidth;
                        adParams.increment();
                        nextAd = adParams.nextSlot(cell, 1, span);
                    }
                    int column = cell % span;
                    page.setSlot(i, column, span - column - 1);
                    ListEntry slot = page.getItem(i);
                    if (slot != null) {
                        slot.sourceIndex = section;
                        entries.add(slot);
                        cell++;
                    }
                }
            }
        }
        if (footer != null) {
            footer.sourceIndex = -1;
            entries.add(footer);
        }
        for (int i = 0; i < entries.size(); i++) {
            entries.get(i).position = i;
        }
        AdapterContext context = new AdapterContext(entries);
        context.itemList = itemList;
        return context;
    }
}
