package zalsavel;

/**
 * The old generation's repository of reader state; members are added as its callers join the build.
 */
public interface ReaderRepository {
}
