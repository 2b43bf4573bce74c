package zalsavel;

/**
 * Event with no payload; its type alone carries the meaning.
 */
public final class PreviousChapterEvent extends ChapterEvent {
    public PreviousChapterEvent() {
        super();
    }
}
