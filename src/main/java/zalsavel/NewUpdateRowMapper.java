/*
 * Turns cursor rows into NewUpdatesHeaderItem objects using cached column indexes. bindColumns
 * must run against the cursor before mapRow, because every index field stays 0 until it is bound,
 * and mapRow would then read column 0 for each field.
 */
package zalsavel;

import android.database.Cursor;

public final class NewUpdateRowMapper implements CursorPagedList.RowMapper {
    private int abbrColumn;
    private int sourceNameColumn;
    private int idColumn;
    private int mangaNameColumn;
    private int numNewChaptersColumn;
    private int authorColumn;
    private int sourceIdColumn;

    @Override
    public final Object mapRow(Cursor cursor) {
        // The fields are mapped as follows: _id feeds setTotal, source_id feeds setPosition,
        // manga_name feeds setLabel, author goes to title, sourceName goes to detail and abbr goes
        // to subtitle.
        NewUpdatesHeaderItem item = new NewUpdatesHeaderItem();
        item.setTotal(cursor.getInt(this.idColumn));
        item.setPosition(cursor.getInt(this.sourceIdColumn));
        item.setLabel(cursor.getString(this.mangaNameColumn));
        item.count = cursor.getInt(this.numNewChaptersColumn);
        item.title = cursor.getString(this.authorColumn);
        item.detail = cursor.getString(this.sourceNameColumn);
        item.subtitle = cursor.getString(this.abbrColumn);
        return item;
    }

    @Override
    public final void bindColumns(Cursor cursor) {
        // getColumnIndex returns -1 when a column is absent from the query's result.
        this.idColumn = cursor.getColumnIndex("_id");
        this.sourceIdColumn = cursor.getColumnIndex("source_id");
        this.mangaNameColumn = cursor.getColumnIndex("manga_name");
        this.authorColumn = cursor.getColumnIndex("author");
        this.numNewChaptersColumn = cursor.getColumnIndex("num_new_chapters");
        this.sourceNameColumn = cursor.getColumnIndex("sourceName");
        this.abbrColumn = cursor.getColumnIndex("abbr");
    }
}
