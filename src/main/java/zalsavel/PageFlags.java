/*
 * Plain mutable holder of title, label, link, subtitle, a count and two flags.
 */
package zalsavel;

public final class PageFlags {
    public String title;
    public String label;
    public String url;
    public String subtitle;
    public int count;
    public boolean enabled;
    public boolean visible;
}
