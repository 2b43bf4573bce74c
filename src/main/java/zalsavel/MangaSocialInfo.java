/*
 * Extends the manga base data with a social rank and a social read count, copied from the given
 * Manga.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

/**
 * Manga which has social rank and read
 */
public final class MangaSocialInfo extends MangaBase {
  public int socialRank;
  public long socialRead;

  public MangaSocialInfo(Manga manga) {
    super(manga);
    this.socialRank = manga.getSocialRank();
    this.socialRead = manga.getSocialRead();
  }
}
