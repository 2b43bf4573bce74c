package zalsavel;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The downloads list puts each source header before the run of items it counts, in order. */
public class DownloadItemListTest {

    private static DownloadItem item(int id) {
        DownloadItem item = new DownloadItem();
        item.id = id;
        return item;
    }

    private static DownloadHeader header(String title, int count) {
        DownloadHeader header = new DownloadHeader(0, title);
        header.count = count;
        return header;
    }

    @Test
    public void headersTakeTheirCountsOfItemsInOrderAndAnEmptyHeaderTakesNone() {
        DownloadItem a = item(1), b = item(2), c = item(3);
        DownloadHeader first = header("first", 2), empty = header("empty", 0), last = header("last", 1);

        List<Marker4> rows = new DownloadItemList(Arrays.asList(a, b, c), Arrays.asList(first, empty, last)).items;

        assertEquals(Arrays.<Marker4>asList(first, a, b, empty, last, c), rows);
    }
}
