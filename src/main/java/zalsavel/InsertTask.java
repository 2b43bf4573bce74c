/*
 * Runnable that passes its record to the owner's store createOrUpdate, without checking for an
 * existing entry first.
 */
package zalsavel;

final class InsertTask implements Runnable {
    private final BaseRecordStore owner;
    private final Record2 record;

    public InsertTask(BaseRecordStore owner, Record2 record) {
        this.owner = owner;
        this.record = record;
     }

    @Override
    public final void run() {
        owner.store.createOrUpdate(record);
    }

}
