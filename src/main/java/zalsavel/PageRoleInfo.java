/*
 * Pairs a page role with its text; both start null.
 */
package zalsavel;

public final class PageRoleInfo {
    public PageRole role;
    public String text;
}
