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
        // Failures from createOrUpdateAll are printed and swallowed, so callers never see them.
        try {
            owner.store.createOrUpdateAll(this.list);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
