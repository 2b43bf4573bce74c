package zalsavel;

/**
 * Marks a model of the lib generation that is stored in the local database.
 */
public interface DbModel {
}
