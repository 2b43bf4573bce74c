/*
 * Reads the manga's display fields into this object once, at construction. These include name,
 * thumbnail and cover URLs, rank, the removed and completed flags, author, direction, categories,
 * chapter total, description, last update time, aliases and category text. Primitive fields keep
 * the values they had at that moment.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaCategoryMap;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MangaInfo extends MangaBase {
    public String name;
    private String thumbnailUrl;
    private String coverUrl;
    private int rank;
    private boolean ready;
    private boolean removed;
    private String author;
    private boolean completed;
    /**
     * With Gson, this field is written and read under the key total_chapters.
     */
    @SerializedName("total_chapters") private int totalChapters;
    private int direction;
    private List<? extends MangaCategoryMap> categories;
    public String description;
    public long lastUpdate;
    public List<String> aliases;
    public String categoriesText;
    
    public MangaInfo(Manga manga) {
        super(manga);
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        name = manga.getName();
        thumbnailUrl = manga.getThumbnailUrl();
        coverUrl = manga.getCoverUrl();
        rank = manga.getRank();
        // removed and completed are read straight from public fields of the manga, not through
        // getters.
        removed = manga.removed;
        author = manga.getAuthor();
        completed = manga.completed;
        direction = manga.getDirection();
        categories = manga.getCategories();
        totalChapters = manga.getTotalChapters();
        description = manga.getDescription();
        lastUpdate = manga.getLastUpdate();
        aliases = manga.getAliasList();
        // ready takes its value from isGenerated.
        ready = manga.isGenerated();
        categoriesText = manga.getCategoriesStr();
    }
}
