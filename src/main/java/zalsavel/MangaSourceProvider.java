/*
 * Supplies all manga sources keyed by integer id; MangaSourceCache implements it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.util.Map;

public interface MangaSourceProvider {
    Map<Integer, MangaSource> getSourceMap();
}
