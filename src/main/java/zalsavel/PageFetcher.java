package zalsavel;

import java.util.List;

/**
 * Fetches the page list for one chapter of a manga.
 */
public interface PageFetcher {
  cbr<List<PageDescriptor>> fetchPages(int mangaId, String chapter, int placeholderType);
}
