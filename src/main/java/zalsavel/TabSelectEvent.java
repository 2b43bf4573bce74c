package zalsavel;

/** Posted on the event bus when the main screen opens a tab that the Discover tab shows (a page id). */
public final class TabSelectEvent {
    public final int tabId;

    public TabSelectEvent(int tabId) {
        this.tabId = tabId;
    }
}
