package zalsavel;

/**
 * The old generation's repository of recent (read) manga on this and other devices; members are added as its callers join the build.
 */
public interface RewardRepository {
}
