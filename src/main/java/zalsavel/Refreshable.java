/*
 * One-method contract for objects that reload their content on request.
 */
package zalsavel;

public interface Refreshable {
    void refresh();
}
