/*
 * Plain mutable model of a chapter row, filled by the chapter list presenter from a database
 * cursor. All fields are public, so the setters are optional ways to change them.
 */
package zalsavel;

/**
 * One chapter row. Its list identity is chapterId through getId; position is set by neither
 * constructor and stays 0 until assigned.
 */
public class ChapterItem
        implements Identifiable2
{

    public int mangaId;
    public int chapterId;
    /**
     * True when the presenter found this chapter's id in the collection of selected ids it was
     * given when the list was loaded.
     */
    public boolean selected;
    public boolean read;
    public String title;
    public int position;
    /**
     * Copied from the presenter's ascending field when the item is built, not from the sort
     * preference.
     */
    public boolean ascending;

    public ChapterItem()
    {

    }

    public ChapterItem(int mangaId, int chapterId, boolean selected, boolean read, String title, boolean ascending)
    {
        this.mangaId = mangaId;
        this.chapterId = chapterId;
        this.selected = selected;
        this.read = read;
        this.title = title;
        this.ascending = ascending;
    }

    @Override
    public final int getId()
    {
        return chapterId;
    }

    public final void setTitle(String title)
    {
        this.title = title;
    }

    public final void setChapterId(int chapterId)
    {
        this.chapterId = chapterId;
    }

    public final void setRead(boolean read)
    {
        this.read = read;
    }

    public final void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public final void setMangaId(int mangaId)
    {
        this.mangaId = mangaId;
    }

    public final void setAscending(boolean ascending)
    {
        this.ascending = ascending;
    }
}
