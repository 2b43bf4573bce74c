/*
 * ChapterEvent without data; its type alone marks showing the loading state.
 */
package zalsavel;

public final class ShowLoadingEvent extends ChapterEvent {
    public ShowLoadingEvent() {
        super();
    }
}
