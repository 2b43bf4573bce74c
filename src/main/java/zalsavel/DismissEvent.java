/*
 * ChapterEvent without data; its type alone marks a dismiss request.
 */
package zalsavel;

public final class DismissEvent extends ChapterEvent {
    public DismissEvent() {
        super();
    }
}
