/*
 * Plain data holder for a named listing with a title and strip sections. The constructor does not
 * set categories, so that field starts as null.
 */
package zalsavel;

import java.util.List;

public class MangaListing {
    public List<MangaStripItem> categories;
    private int id;
    public String name;
    public List<MangaStripItem> sections;
    public String title;

    public MangaListing(String name, int id, String title, List<MangaStripItem> sections) {
        this.id = id;
        this.title = title;
        this.name = name;
        this.sections = sections;
    }
}
