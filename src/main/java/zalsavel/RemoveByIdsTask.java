/*
 * Runnable that passes the whole id list and the owner's record type to the store's deleteByIds in
 * a single call.
 */
package zalsavel;

import java.util.List;

final class RemoveByIdsTask implements Runnable {
    private final BaseRecordStore owner;
    private final List list;

    public RemoveByIdsTask(BaseRecordStore o, List l) {
        this.owner = o;
        this.list = l;
    }

    public final void run() {
        owner.store.deleteByIds(list, owner.type);
    }
}
