package zalsavel;

/**
 * One row of the news list: a section header or a news item.
 */
public abstract class NewsEntry {
}
