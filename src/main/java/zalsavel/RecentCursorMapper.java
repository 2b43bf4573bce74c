/*
 * Row mapper that turns each recent-history cursor row into a RecentItem2. bindColumns caches the
 * column indexes once per cursor, and mapRow reuses them for every row. The mapper therefore holds
 * per-cursor state, and each new cursor needs its own bindColumns call.
 */
package zalsavel;

import android.database.Cursor;

public final class RecentCursorMapper implements CursorPagedList.RowMapper {

    /**
     * Indexes cached by bindColumns; a column the cursor lacks is stored as -1.
     */
    private int idColumn;
    private int sourceIdColumn;
    private int mangaNameColumn;
    private int chapNameColumn;
    private int readTimeColumn;
    private int chapIdColumn;
    private int currentPageColumn;
    private int oidColumn;

    @Override
    public final Object mapRow(Cursor cursor) {
        return this.buildRecentItem(cursor);
    }

    /**
     * Must run before mapRow; unset indexes stay 0 and would read the first column.
     */
    @Override
    public final void bindColumns(Cursor cursor) {
        this.idColumn = cursor.getColumnIndex("_id");
        this.sourceIdColumn = cursor.getColumnIndex("source_id");
        this.mangaNameColumn = cursor.getColumnIndex("manga_name");
        this.chapNameColumn = cursor.getColumnIndex("chap_name");
        this.readTimeColumn = cursor.getColumnIndex("read_time");
        this.chapIdColumn = cursor.getColumnIndex("chap_id");
        this.currentPageColumn = cursor.getColumnIndex("current_page");
        this.oidColumn = cursor.getColumnIndex("oid");
    }

    private RecentItem2 buildRecentItem(Cursor data) {
        RecentItem2 item = new RecentItem2();
        // The manga id goes into total and the source id into position; isForceUsed below reads
        // the source id back through getPosition().
        item.setTotal(data.getInt(this.idColumn));
        item.setPosition(data.getInt(this.sourceIdColumn));
        item.setLabel(data.getString(this.mangaNameColumn));
        item.chapterId = data.getInt(this.chapIdColumn);
        item.chapterName = data.getString(this.chapNameColumn);
        // Any exception while reading oid leaves it null instead of failing the whole row.
        try {
            item.oid = data.getString(this.oidColumn);
        } catch (Exception ex) {
            item.oid = null;
        }
        item.currentPage = data.getInt(this.currentPageColumn);
        long readTime = data.getLong(this.readTimeColumn);
        // Elapsed time is passed in seconds: a row read 90,000 ms ago gives (now - readTime) /
        // 1000 = 90.
        item.readTimeText = RelativeDateFormatter.formatRelativeDate(
                AppComponentHolder.instance.appComponent.getContext(),
                (System.currentTimeMillis() - readTime) / 1000L);
        item.isForceUsed = ForceUsedDialogs.isSourceInForceUsedList(item.getPosition());
        return item;
    }

}
