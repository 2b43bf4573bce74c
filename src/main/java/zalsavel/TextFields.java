/*
 * Plain holder for four public text fields, with no behaviour.
 */
package zalsavel;

public final class TextFields {
    public String title;
    public String summary;
    public String subtitle;
    public String label;
}
