/*
 * Stores an encoded string for the app's package in the result's signature. The raw value comes
 * from a reflective static call that takes the context. It is cached per package name in a static
 * cache with double-checked locking, so the call runs once per package as long as it returns
 * non-null.
 */
package zalsavel;

import android.content.Context;

import com.bumptech.glide.load.Encoder;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

public final class PackageSignatureTask extends MetricTask {
    private static ReferenceCache<String> packageSignatureCache = new ReferenceCache<>();
    private final Context context;

    public PackageSignatureTask(TaskContext taskContext, String className, String methodName, TaskConfig taskConfig, int index, int typeId, Context context) {
        super(taskContext, className, methodName, taskConfig, index, 29);
        this.context = context;
    }

    @Override
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        // Set first so the result still holds "E" if the reflective call below throws.
        this.result.signature = "E";
        AtomicReference<String> orCreateReference = packageSignatureCache.getOrCreateReference(this.context.getPackageName());
        if (orCreateReference.get() == null) {
            synchronized (orCreateReference) {
                if (orCreateReference.get() == null) {
                    orCreateReference.set((String) this.method.invoke(null, this.context));
                }
            }
        }
        String str = orCreateReference.get();
        synchronized (this.result) {
            // getBytes() converts the cached string using the platform default charset before
            // Encoder.encode receives it.
            this.result.signature = Encoder.encode(str.getBytes(), true);
        }
    }
}
