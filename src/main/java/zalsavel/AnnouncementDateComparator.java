/*
 * Orders AlertMessage items by ascending startDate through a shared stateless INSTANCE; other
 * argument types throw ClassCastException and a null startDate throws NullPointerException.
 */
package zalsavel;

import java.util.Comparator;

final class AnnouncementDateComparator implements Comparator {
    public AnnouncementDateComparator() {
    }

    public static final AnnouncementDateComparator INSTANCE = new AnnouncementDateComparator();

    @Override
    public final int compare(Object first, Object second) {
        AlertMessage item1 = (AlertMessage) first;
        AlertMessage item2 = (AlertMessage) second;
        return item1.startDate.compareTo(item2.startDate);
    }
}
