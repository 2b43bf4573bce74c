/*
 * Single-method sink taking an event type, a title, a parameter value and a manga id.
 */
package zalsavel;

public interface MangaInfoRecorder {
    void record(String eventType, String title, String paramValue, int mangaId);
}
