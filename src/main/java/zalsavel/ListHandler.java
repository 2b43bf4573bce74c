/*
 * Stateless shared consumer that hands each received list of download keys, unchanged, to
 * AnalyticsManager.access$5000; one INSTANCE serves all subscribers.
 */
package zalsavel;

import io.reactivex.functions.Consumer;
import java.util.List;

final class ListHandler implements Consumer<List<String>> {

    public static final ListHandler INSTANCE = new ListHandler();

    public ListHandler() {
    }

    @Override
    public void accept(List<String> downloadKeys) {
        AnalyticsManager.access$5000(downloadKeys);
    }
}
