/*
 * Maps a list of NotificationPayload items to the first whose pid equals the held pid, or to null
 * on no match or an empty list; an item with a null pid throws.
 */
package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

final class AnnouncementFinder implements Function {
    private final String pid;

    public AnnouncementFinder(String pid) {
        this.pid = pid;
    }

    @Override
    public final Object apply(Object o) {
        List<NotificationPayload> items = (List<NotificationPayload>) o;
        NotificationPayload targetItem = null;
        for (NotificationPayload item : items) {
            if (item.getPid().equals(this.pid)) {
                targetItem = item;
                break;
            }
        }
        return targetItem;
    }
}
