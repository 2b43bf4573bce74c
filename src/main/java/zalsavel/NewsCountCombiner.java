/*
 * Zip function that adds the count of unread AlertMessage items in the first list to the count of
 * unread NotificationPayload items in the second and returns the sum as an Integer.
 */
package zalsavel;

import io.reactivex.functions.BiFunction;
import java.util.List;

final class NewsCountCombiner implements BiFunction {
    public NewsCountCombiner() {
    }

    public static final NewsCountCombiner INSTANCE = new NewsCountCombiner();

    @Override
    public final Object apply(Object o, Object o1) {
        List<AlertMessage> localNews = (List<AlertMessage>) o;
        List<NotificationPayload> remoteNews = (List<NotificationPayload>) o1;
        int count = 0;
        // A null or empty list adds nothing, so two empty inputs give 0; three unread
        // announcements and one unread news item give 4.
        boolean empty = localNews == null || localNews.size() == 0;
        if (!empty) {
            for (AlertMessage item : localNews) {
                if (!item.isRead()) {
                    count++;
                }
            }
        }
        empty = remoteNews == null || remoteNews.size() == 0;
        if (!empty) {
            for (NotificationPayload item : remoteNews) {
                if (!item.isRead()) {
                    count++;
                }
            }
        }
        return count;
    }
}
