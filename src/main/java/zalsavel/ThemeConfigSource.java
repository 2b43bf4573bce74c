package zalsavel;

/**
 * Marker type that adds no members to ConfigStore.
 */
public interface ThemeConfigSource extends ConfigStore {
}
