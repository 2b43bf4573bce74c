/*
 * Titled, numbered group that collects MangaInfo2 items in a list that starts empty.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;

public final class MangaGroup {
    public String title;
    public int groupId;
    public List<MangaInfo2> items;

    public MangaGroup(String groupName, int id) {
        title = groupName;
        groupId = id;
        items = new ArrayList<>();
    }
}
