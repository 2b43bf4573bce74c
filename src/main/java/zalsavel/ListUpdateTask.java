/*
 * Runnable that defers loader.adList on the list captured at construction until run() is called.
 */
package zalsavel;

import java.util.List;

final class ListUpdateTask implements Runnable {

    private final AdLoader loader;
    private final List loaderItems;

    public ListUpdateTask(AdLoader loader, List loaderItems) {
        this.loader = loader;
        this.loaderItems = loaderItems;
    }

    @Override
    public void run() {
        loader.adList(loaderItems);
    }
}
