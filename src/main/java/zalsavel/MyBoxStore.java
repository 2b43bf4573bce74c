package zalsavel;

/**
 * The object store that DatabaseUpgrader.upgrade receives beside the database; written from that caller, which names only the type.
 */
public class MyBoxStore {
}
