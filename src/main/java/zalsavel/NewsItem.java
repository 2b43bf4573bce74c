package zalsavel;

/**
 * An announcement or news message as the news list shows it.
 */
public final class NewsItem extends NewsEntry {
    public String pid;
    public String oid;
    public String psid;
    public String title;
    public String body;
    public String action;
    public boolean read;
    /** Announcements and news are marked read through different repository calls. */
    public boolean announcement;
    /** The last item of its section draws the section divider instead of the item divider. */
    public boolean lastInSection;
}
