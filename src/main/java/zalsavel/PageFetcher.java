/*
 * Defines fetching a manga chapter's page descriptor lists as a Flowable stream.
 */
package zalsavel;

import io.reactivex.Flowable;
import java.util.List;

public interface PageFetcher {
  Flowable<List<PageDescriptor>> fetchPages(int mangaId, String chapter, int placeholderType);
}
