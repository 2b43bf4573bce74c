/*
 * Mutable news event carrying one item's fields plus pending, read and success flags; strings stay
 * null and flags false until assigned.
 */
package zalsavel;

public final class NewsReadEvent extends NewsEvent {
    public String body;
    public String date;
    public String pid;
    public boolean pending;
    public boolean read;
    public boolean success;
    public String title;
    public String type;
    public String url;
}
