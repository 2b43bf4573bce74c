/*
 * Runnable that deletes one record through owner.removeById, so the id must parse as an int.
 */
package zalsavel;

final class LoadByIdTask implements Runnable {
    private final BaseRecordStore owner;
    private final String id;

    public LoadByIdTask(BaseRecordStore owner, String id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void run() {
         owner.removeById(id);
    }
}
