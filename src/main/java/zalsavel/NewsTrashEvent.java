/*
 * News event naming one news id and whether it is selected; selected defaults to false.
 */
package zalsavel;

public final class NewsTrashEvent extends NewsEvent {
    public String newsId;
    public boolean selected;
}
