package zalsavel;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseItemList {

    public Set<Integer> ids = new HashSet<>();

    abstract public ListEntry getItem(int pos);

    abstract public void refresh();

    private AtomicInteger cloneCount = new AtomicInteger(-1);

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyOnce();
    }

    /**
     * Counts ids, not the entries returned by getItem.
     */
    public final int getSize() {
        return ids.size();
    }

    /**
     * cloneCount starts at -1 and is tested before it is incremented. So the first call
     * returns a new copy and any later call throws. Every copy shares this list's ids set.
     */
    public final BaseItemList copyOnce() {
        if (cloneCount.getAndIncrement() >= 0) {
            throw new IllegalStateException("Object cannot be cloned anymore. Only clone once");
        }
        BaseItemList copy = this;
        if (cloneCount.get() >= 0) {
            copy = createCopy();
            copy.ids = this.ids;
        }
        return copy;
    }

    protected BaseItemList createCopy() {
        throw new UnsupportedOperationException();
    }
}
