package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Source selection: a source group's header starts checked only when every source in it is. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SourceListAdapterTest {

    @Test
    public void aHeaderStartsCheckedOnlyWhenAllItsSourcesAre() {
        SourceHeaderItem header = new SourceHeaderItem("en", "English");
        SourceCheckboxItem first = new SourceCheckboxItem(3, "First", "", ItemState.ENABLED, false);
        SourceCheckboxItem second = new SourceCheckboxItem(5, "Second", "", ItemState.ENABLED, false);
        header.children = Arrays.asList(first, second);
        List<SourceListItem> rows = Arrays.asList(header, first, second);

        SourceListAdapter all = new SourceListAdapter(null, rows, new int[] {3, 5, 8});
        assertEquals(Boolean.TRUE, all.headerChecked.get("en"));

        SourceListAdapter some = new SourceListAdapter(null, rows, new int[] {3});
        assertNull(some.headerChecked.get("en"));
        assertEquals(Integer.valueOf(2), some.checkboxPositions.get(5));
    }
}
