/*
 * Mutable name and value strings, the input that QueryStringBuilder encodes into a query string.
 */
package zalsavel;

public final class NameValuePair {
    public String name;
    public String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
