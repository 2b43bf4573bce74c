package zalsavel;

/**
 * Running this removes the record with the given id through owner.removeById.
 */
final class LoadByIdTask implements Runnable {
    private final BaseRecordStore owner;
    private final String id;

    public LoadByIdTask(BaseRecordStore o, String s) {
        this.owner = o;
        this.id = s;
    }

    @Override
    public final void run() {
         owner.removeById(id);
    }
}
