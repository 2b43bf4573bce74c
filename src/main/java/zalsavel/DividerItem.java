/*
 * A marker row with no data that the view factory renders as a divider.
 */
package zalsavel;

public final class DividerItem extends SourceListItem {
}
