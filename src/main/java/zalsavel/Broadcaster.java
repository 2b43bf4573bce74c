package zalsavel;

import java.util.List;

/**
 * Tells the app's screens about download changes made by the download service.
 */
public interface Broadcaster {
    void notifyMangasDeleted(List<Integer> mangaIds);

    void notifyChaptersDeleted(int mangaId);

    void notifyMangasPaused(List<Integer> mangaIds);

    void notifyMangaResumed(int mangaId);
}
