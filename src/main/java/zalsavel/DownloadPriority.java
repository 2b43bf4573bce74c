/*
 * Stores a priority index for the IndexHolder contract, translating the constructor's level: 3
 * becomes 4, 2 stays 2, and any other value becomes 1. setIndex later overwrites it with no
 * translation.
 */
package zalsavel;

public final class DownloadPriority implements IndexHolder {

    private int priority;
    private int defaultPriority;

    public DownloadPriority(int priority) {
        this.priority = defaultPriority = 1;
        if (priority == 3) {
            this.priority = 4;
        } else if (priority == 2) {
            this.priority = 2;
        }
    }

    @Override
    public final int getIndex() {
        return priority;
    }

    @Override
    public final void setIndex(int index) {
        priority = index;
    }
}
