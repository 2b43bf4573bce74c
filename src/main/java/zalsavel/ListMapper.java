/*
 * An RxJava Function that passes each emitted List, with the captured CloudSyncManager, to
 * CloudSyncManager.syncTopics and emits the result.
 */
package zalsavel;

import io.reactivex.functions.Function;
import java.util.List;

final class ListMapper implements Function {

    final private CloudSyncManager owner;

    public ListMapper(CloudSyncManager owner) {
        this.owner = owner;
    }

    @Override
    final public Object apply(Object t) {
        return CloudSyncManager.syncTopics(owner, (List) t);
    }

}
