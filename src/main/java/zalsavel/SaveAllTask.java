package zalsavel;

import java.util.List;

final class SaveAllTask implements Runnable {
    private final BaseRecordStore owner;
    private final List list;

    public SaveAllTask(BaseRecordStore o, List l) {
        this.owner = o;
        this.list = l;
    }

    @Override
    public final void run() {
        // Failures from createOrUpdateAll are printed and rethrown, so callers can see them.
        try {
            owner.store.createOrUpdateAll(this.list);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }
}
