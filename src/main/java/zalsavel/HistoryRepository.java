package zalsavel;

/**
 * The old generation's repository of chapter history and downloading chapters; members are added as its callers join the build.
 */
public interface HistoryRepository {
}
