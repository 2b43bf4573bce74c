/*
 * Serializable pair of a Manga and a string tag; AuthorMangaLoader sets the tag to the request's
 * linkUrl.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.io.Serializable;

public final class MangaItem implements Serializable {
    public Manga manga;
    public String tag;
}
