/*
 * Holds one author's display data, copied field by field from an Author model when built from one.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Author;

public final class AuthorItem implements Identifiable2 {
    public String oid;
    public String name;
    public String thumbnail;
    public String role;
    private String initial;

    public AuthorItem() {}

    public AuthorItem(Author author) {
        oid = author.getOid();
        thumbnail = author.getThumbnail();
        name = author.getName();
        role = author.getRole();
        // The name must be non-null. An empty name leaves initial null; otherwise initial is its
        // first character upper-cased, so "mira" gives "M".
        if (name.length() > 0) {
            initial = name.substring(0, 1).toUpperCase();
        }
    }

    @Override
    public final int getId() {
        return 0;
    }
}
