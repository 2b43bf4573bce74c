/*
 * Runnable that writes the record only when looking it up by its string id and the owner's type
 * returns null.
 */
package zalsavel;

final class InsertIfAbsentTask implements Runnable
{
    private final BaseRecordStore owner;
    private final Record2 record;

    public InsertIfAbsentTask(BaseRecordStore owner, Record2 record) {
        this.owner = owner;
        this.record = record;
    }

    public final void run() {
        if((Record2) owner.store.getById(record.getStringId(), owner.type) == null) {
            owner.store.createOrUpdate(record);
        }
    }

}
