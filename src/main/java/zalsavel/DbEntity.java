package zalsavel;

/**
 * Marks an entity stored in the local database.
 */
public interface DbEntity {
}
