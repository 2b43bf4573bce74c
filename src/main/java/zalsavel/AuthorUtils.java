/*
 * Collapses an author list so each oid appears once, keeping first-seen order and joining the
 * roles of repeated entries through a localized string resource.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Author;

import java.util.ArrayList;
import java.util.List;

public final class AuthorUtils {
    /**
     * The list must hold at least one author, since the first one is read unconditionally, and
     * every oid must be non-null because equals is called on it. The returned list holds the input
     * Author objects themselves, so a merged role is written into the caller's first occurrence.
     */
    public static List<Author> mergeDuplicateAuthors(List<Author> authors) {
        List<Author> candidate = new ArrayList<>();
        candidate.add(authors.get(0));
        Context context = AppComponentHolder.instance.appComponent.getContext();
        for (int i = 1; i < authors.size(); i++) {
            boolean found = false;
            Author baseAuthor = authors.get(i);
            for (int j = 0; j < candidate.size(); j++) {
                Author canidate = candidate.get(j);
                if (canidate.getOid().equals(baseAuthor.getOid())) {
                    found = true;
                    // This is a substring test, so a role already contained in the merged text is
                    // not appended again: merging "Writer" into "Writer and Artist" leaves it as
                    // is.
                    if (!canidate.getRole().contains(baseAuthor.getRole())) {
                        canidate.setRole(context.getString(R.string.author_role_and, canidate.getRole(), baseAuthor.getRole()));
                    }
                    break;
                }
            }
            if (!found) {
                candidate.add(baseAuthor);
            }
        }
        return candidate;
    }
}
