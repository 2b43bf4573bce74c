/*
 * Declares two void methods, close and dismiss, with no arguments or results.
 */
package zalsavel;

public interface Dismissable {
    void close();

    void dismiss();
}
