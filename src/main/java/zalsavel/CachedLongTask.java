/*
 * Fills the result's cachedId with a Long from a reflectively invoked static method. The value is
 * computed once per process and shared by every instance through a static field.
 */
package zalsavel;

import java.lang.reflect.InvocationTargetException;

public final class CachedLongTask extends MetricTask {
    private static final Object lock = new Object();
    private static volatile Long cachedValue = null;

    public CachedLongTask(TaskContext taskContext, String className, String methodName, TaskConfig taskConfig, int index, int typeId) {
        super(taskContext, className, methodName, taskConfig, index, 44);
    }

    @Override
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        // Double-checked locking: the volatile read skips the lock once a value is set, and a null
        // return leaves the cache empty, so the next call tries again.
        if (cachedValue == null) {
            synchronized (lock) {
                if (cachedValue == null) {
                    cachedValue = (Long) this.method.invoke(null);
                }
            }
        }
        synchronized (this.result) {
            this.result.cachedId = cachedValue;
        }
    }
}
