/*
 * Getter contract for a MangaInfoRecorder, a Refreshable and a MangaNotifier.
 */
package zalsavel;

public interface RecorderRegistry {
    MangaInfoRecorder getMangaInfoRecorder();

    Refreshable getRefreshable();

    MangaNotifier getMangaNotifier();
}
