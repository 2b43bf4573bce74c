package zalsavel;

/**
 * A section header of the news list; only the news section header offers the trash button.
 */
public final class NewsHeader extends NewsEntry {
    public String title;
    public boolean isNewsSection;
}
