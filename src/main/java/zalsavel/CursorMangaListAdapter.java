package zalsavel;

import android.content.Context;
import android.database.Cursor;

import java.util.List;

/**
 * The old list screens' cursor adapter (the name MangaListAdapter belongs to the current list):
 * its items report to onItemClickListener; searchMode is set while a query filters the list.
 */
public abstract class CursorMangaListAdapter extends CursorAdapter {
    public OnRelatedItemClickListener onItemClickListener;
    public boolean searchMode;

    public CursorMangaListAdapter(Context context, Cursor cursor, List<SectionInfo> sections) {
        super(context, cursor, sections);
    }

    /** The sections that go with the cursor: a reloaded cursor keeps them. */
    public List<SectionInfo> getCursorExtras() {
        return sections;
    }
}
