package zalsavel;

import android.content.Context;
import android.database.Cursor;

import java.util.List;

/**
 * The old grid screens' cursor adapter (the name MangaGridAdapter belongs to the current grid):
 * its items report to itemClickListener; columnCount is the grid's span count.
 */
public abstract class CursorMangaGridAdapter extends CursorAdapter {
    public OnGridItemClickListener itemClickListener;
    public int columnCount;
    public boolean additionalItemsEnabled;

    public CursorMangaGridAdapter(Context context, Cursor cursor, List<SectionInfo> sections) {
        super(context, cursor, sections);
    }
}
