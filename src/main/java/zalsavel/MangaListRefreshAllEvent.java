package zalsavel;

/**
 * EventBus event: every manga list should reload.
 */
public final class MangaListRefreshAllEvent {
}
