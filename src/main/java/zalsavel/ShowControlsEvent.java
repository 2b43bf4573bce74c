/*
 * ChapterEvent without data; its type alone marks showing the controls.
 */
package zalsavel;

public final class ShowControlsEvent extends ChapterEvent {
    public ShowControlsEvent() {
        super();
    }
}
