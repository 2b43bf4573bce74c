package zalsavel;

/**
 * The old generation's repository of news and announcements; members are added as its callers join the build.
 */
public interface CategoryRepository {
}
