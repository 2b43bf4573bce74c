package zalsavel;

/**
 * The settings group the cloud data sources read their sync marks from (e.g. the latest update time).
 */
public interface SettingsGroup extends KeyValueStore {
}
