/*
 * ChapterEvent without data; its type alone marks hiding the loading state.
 */
package zalsavel;

public final class HideLoadingEvent extends ChapterEvent {
    public HideLoadingEvent() {
        super();
    }
}
