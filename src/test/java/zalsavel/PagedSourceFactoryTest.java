package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The master list the list presenters (recent, favorites, latest, search) hand to their adapters:
 * extras first, items laid out in rows, ads where the paging params place them, the footer last.
 */
public class PagedSourceFactoryTest {

    @Test
    public void itemsFillTwoColumnsAroundItemAdsBetweenHeaderAndFooter() {
        List<Identifiable2> rows = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            final int id = i;
            rows.add(() -> id);
        }
        ItemWrapper header = new ItemWrapper(true, 0, null);
        SingleItemList.SingleItem footer = new SingleItemList.SingleItem(0, 2, "footer") {
        };
        // One line between ads, item-sized ads of type 7, as the recent list asks for.
        PagingParams ads = new ItemPagingParams(1, 1, -1, 0, 7);

        AdapterContext context = PagedSourceFactory.create(
                Collections.<SlotCollection>singletonList(new SlotList<>(rows)),
                Collections.singletonList(header), 2, ads, footer).blockingFirst();

        int[] types = new int[context.getCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = context.getItem(i).getViewType();
            assertEquals(i, context.getItem(i).position);
        }
        assertEquals(Arrays.toString(new int[]{-1, -3, -3, -2, -3, -3, -2, -3, -4}), Arrays.toString(types));
        assertEquals(7, ((AdItemList.AdItem) context.getItem(3)).adId);
        // Items belong to the section of the header above them.
        assertEquals(0, context.getItem(1).sourceIndex);
        assertSame(header, context.itemList.getItem(0).getData());
        assertEquals(5, context.getDataCount());
    }
}
