/*
 * ChapterEvent without data; its type alone marks hiding the controls.
 */
package zalsavel;

public final class HideControlsEvent extends ChapterEvent {
    public HideControlsEvent() {
        super();
    }
}
