/*
 * Obtains an identifier record for the app's package and copies its fields into the shared result.
 * The record lives in a static cache keyed by the context's package name. Locking that key's
 * reference means concurrent tasks for one package check and compute it one at a time. A fresh
 * record comes from a reflective static call. When that call yields an empty or "E" id, a recovery
 * step chosen by mode may replace it, such as a fallback id from the task context's config.
 */
package zalsavel;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

public final class IdentifierTask extends MetricTask {
    private static final ReferenceCache<CachedIdentifier> identifierCache = new ReferenceCache<>();
    private final Context context;
    private IdentifierSource sourceProvider = null;

    public IdentifierTask(TaskContext taskContext, String className, String methodName, TaskConfig taskConfig, int index, int typeId, Context context, IdentifierSource identifierSource) {
        super(taskContext, className, methodName, taskConfig, index, 27);
        this.context = context;
        this.sourceProvider = identifierSource;
    }

    @Override
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        CachedIdentifier cachedIdentifier;
        AtomicReference<CachedIdentifier> orCreateReference = identifierCache.getOrCreateReference(this.context.getPackageName());
        synchronized (orCreateReference) {
            CachedIdentifier current = orCreateReference.get();
            int i = 0;
            // The cached record is fetched again when it is missing, has an empty id, or its id
            // equals one of two fixed strings; otherwise the stored record is reused unchanged.
            if (current == null || StringUtils.isEmpty(current.id) || current.id.equals("E") || current.id.equals("0000000000000000000000000000000000000000000000000000000000000000")) {
                i = 1;
            }
            int mode = 3;
            if (i != 0) {
                if (!StringUtils.isEmpty(null)) {
                    mode = 4;
                } else {
                    StringUtils.isEmpty(null);
                    if (Boolean.valueOf(false)) {
                        if (!(this.taskContext.canUseFallback() && FlagManager.getInstance().get(FlagKeys.ALLOW_FALLBACK).booleanValue() && FlagManager.getInstance().get(FlagKeys.ALLOW_SECONDARY).booleanValue())) {
                            mode = 2;
                        }
                    } else {
                        mode = 2;
                    }
                }
                // The second argument is true only in mode 2; the third is the current value of
                // the USE_ALT_METHOD flag.
                Object[] args = new Object[3];
                args[0] = this.context;
                args[1] = Boolean.valueOf(mode == 2);
                args[2] = FlagManager.getInstance().get(FlagKeys.USE_ALT_METHOD);
                String str = (String) this.method.invoke(null, args);
                CachedIdentifier created = new CachedIdentifier(str);
                // An empty or "E" id starts recovery; in mode 3 the fallback id replaces it only
                // if non-empty, so "E" survives when no fallback exists.
                if (StringUtils.isEmpty(created.id) || created.id.equals("E")) {
                    switch (mode) {
                        case 3: {
                            String fallbackId = fetchFallbackId();
                            if (!StringUtils.isEmpty(fallbackId)) {
                                created.id = fallbackId;
                            }
                            break;
                        }
                        case 4:
                            created.id = ((SourceInfo) null).value;
                            break;
                        default:
                            break;
                    }
                }
                // The new record is stored even if recovery did not help, so later tasks reuse it
                // unless its id still meets the refetch test above.
                orCreateReference.set(created);
            }
            cachedIdentifier = orCreateReference.get();
        }
        // Fields are copied while holding the result's own lock, so this copy cannot interleave
        // with other writers that also lock the result.
        synchronized (this.result) {
            if (cachedIdentifier != null) {
                this.result.id = cachedIdentifier.id;
                this.result.idType = cachedIdentifier.idType;
                this.result.sourceTag = cachedIdentifier.sourceTag;
                this.result.provider = cachedIdentifier.provider;
                this.result.version = cachedIdentifier.version;
            }
        }
    }

    /**
     * Blocks until the task context's pending future completes, if there is one, then returns the
     * config's fallbackId. Interruption or a failed future yields null, as does a missing config
     * or id.
     */
    private final String fetchFallbackId() {
        try {
            if (this.taskContext.getFutureHolder() != null) {
                this.taskContext.getFutureHolder().get();
            }
            TaskConfig config = this.taskContext.getConfig();
            if (config != null && config.fallbackId != null) {
                return config.fallbackId;
            }
            return null;
        } catch (InterruptedException | ExecutionException unused) {
            return null;
        }
    }
}
