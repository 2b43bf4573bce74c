package zalsavel;

import com.zalsavel.mangarock.android.lib.model.MangaSourceStatus;

/**
 * One source row of the old source lists: id, name, description, status, recommended flag and
 * the language header it is listed under.
 */
public class SourceItem {
    public int sourceId;
    public String name;
    public String description;
    public MangaSourceStatus status;
    public boolean recommended;
    public SourceHeaderItem header;

    public SourceItem(int sourceId, String name, String description, MangaSourceStatus status, boolean recommended) {
        this.sourceId = sourceId;
        this.name = name;
        this.description = description;
        this.status = status;
        this.recommended = recommended;
    }
}
