/*
 * Maps a list of AlertMessage items to the first whose pid equals the held pid, or to null on no
 * match; an item with a null pid throws NullPointerException.
 */
package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

final class NewsFinder implements Function {
    private final String pid;

    public NewsFinder(String pid) {
        this.pid = pid;
    }

    @Override
    public final Object apply(Object o) {
        List<AlertMessage> items = (List<AlertMessage>) o;
        AlertMessage targetItem = null;
        for (AlertMessage item : items) {
            if (item.getPid().equals(this.pid)) {
                targetItem = item;
                break;
            }
        }
        return targetItem;
    }
}
