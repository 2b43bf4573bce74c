package zalsavel;

import java.util.Iterator;

/**
 * Runnable that hands an item to its handler and to every callback of the owner, then passes it
 * back to the owner.
 */
final class ListenerNotifier implements Runnable {
    private final EventDispatcher owner;
    private final RequestBuilder item;

    ListenerNotifier(EventDispatcher owner, RequestBuilder item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * The order is fixed: the item's own handler first, then each owner callback in iteration
     * order, and only then is the item passed back to the owner.
     */
    @Override
    public final void run() {
        item.getHandler().handle(item);
        Iterator<ItemCallback> iterator = owner.callbacks.iterator();
        while (iterator.hasNext()) {
            ItemCallback next = iterator.next();
            next.onItem(item);
        }
        EventDispatcher.access$5000(owner, item);
    }
}
