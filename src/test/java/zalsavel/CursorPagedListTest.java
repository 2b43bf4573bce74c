package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A cursor page maps each row once, lays rows into slots, and counts only rows not removed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CursorPagedListTest {

    static final class Row implements Identifiable2 {
        final int id;

        Row(int id) {
            this.id = id;
        }

        @Override
        public int getId() {
            return id;
        }
    }

    static final class Mapper implements CursorPagedList.RowMapper {
        int idColumn = -1;
        int mapped;

        @Override
        public void bindColumns(Cursor cursor) {
            idColumn = cursor.getColumnIndex("_id");
        }

        @Override
        public Object mapRow(Cursor cursor) {
            mapped++;
            return new Row(cursor.getInt(idColumn));
        }
    }

    @Test
    public void slotsShowMappedRowsAndRemovedRowsLeaveTheCount() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id"});
        cursor.addRow(new Object[] {11});
        cursor.addRow(new Object[] {22});
        cursor.addRow(new Object[] {33});
        Mapper mapper = new Mapper();
        int[] reloads = {0};
        CursorPagedList<Row> page = new CursorPagedList<>(cursor, mapper, () -> reloads[0]++);

        assertNull(page.getItem(1));
        page.setSlot(1, 0, 2);
        assertEquals(22, ((Row) page.getItem(1).getData()).id);
        assertSame(page.getRow(1), page.getItem(1).getData());
        assertEquals(1, mapper.mapped);

        page.ids.add(22);
        assertEquals(2, page.getVisibleCount());

        page.refresh();
        assertEquals(1, reloads[0]);

        ChapterListResponse response = new ChapterListResponse(page);
        assertSame(page, response.slots.get(0));
        assertTrue(response.reset);
        assertTrue(new ChapterListResponse((SlotCollection) null).slots.isEmpty());
    }
}
