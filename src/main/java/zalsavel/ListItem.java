package zalsavel;

/**
 * An item of the list a PlacementCallback updates; written from that caller, which names only the type.
 */
public class ListItem {
}
