/*
 * Groups a list of work requests under an optional name and existing-work policy, recording each
 * request's id as a string. enqueue hands the continuation to an EnqueueRunnable on the manager's
 * task executor and keeps the operation read from that runnable. The static helpers read parent
 * continuations: getAllPrerequisiteIds collects the ids of the direct parents, and
 * containsPrerequisite walks up through parents to see whether an id already on the path reappears
 * as a prerequisite.
 */
package zalsavel;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class WorkContinuation extends ContinuationBase {
    private static final String TAG = Logger4.formatTag("WorkContinuationImpl");
    public final WorkManagerImpl workManagerImpl;
    public final String name;
    public final ExistingPolicy existingWorkPolicy;
    public final List<? extends WorkRequest> work;
    public final List<String> ids;

    public final List<WorkContinuation> parents;

    public boolean enqueued;

    private final List<String> allIds;

    private EnqueueOperation operation;

    WorkContinuation(WorkManagerImpl workManagerImpl,
                     List<? extends WorkRequest> work) {
        // Unnamed continuations get the KEEP policy.
        this(workManagerImpl, null, ExistingPolicy.KEEP, work, null);
    }

    WorkContinuation(
            WorkManagerImpl workManagerImpl,
            String name,
            ExistingPolicy existingWorkPolicy,
            List<? extends WorkRequest> work) {
        this(workManagerImpl, name, existingWorkPolicy, work, null);
    }

    private WorkContinuation(
            WorkManagerImpl workManagerImpl,
            String name, ExistingPolicy existingWorkPolicy,
            List<? extends WorkRequest> work,
            List<WorkContinuation> parents) {

        this.workManagerImpl = workManagerImpl;
        this.name = name;
        this.existingWorkPolicy = existingWorkPolicy;
        this.work = work;
        this.parents = null;
        this.ids = new ArrayList<>(this.work.size());
        this.allIds = new ArrayList<>();

        // ids and allIds receive the same strings in the order of the work list; ids is sized to
        // that list up front.
        for (int i = 0; i < work.size(); i++) {
            String id = work.get(i).id.toString();
            ids.add(id);
            allIds.add(id);
        }
    }

    public final EnqueueOperation enqueue() {
        // When enqueued is already true no runnable is created and the previously stored operation
        // is returned.
        if (!enqueued) {
            // Only enqueue if not already enqueued.
            EnqueueRunnable runnable = new EnqueueRunnable(this);
            workManagerImpl.workTaskExecutor.executeTask(runnable);
            operation = runnable.operation;
        } else {
            Logger4.getLogger();
            (new Object[1])[0] = TextUtils.join(", ", ids);
        }
        return operation;
    }

    public static boolean containsPrerequisite(WorkContinuation workContinuation,
                                               Set<String> ids) {
        // The set acts as the current path: this continuation's ids are added on entry and removed
        // before each false return, so sibling branches see only ancestors' ids; on a true return
        // they are left in place.
        ids.addAll(workContinuation.ids);
        Set<String> prerequisiteIds = getAllPrerequisiteIds(workContinuation);
        // Example: if a parent lists id b and b is already in the set, the result is true without
        // descending further.
        for (String id : ids) {
            if (prerequisiteIds.contains(id)) {
                return true;
            }
        }

        List<WorkContinuation> parentContinuations = workContinuation.parents;
        if (parentContinuations == null || parentContinuations.isEmpty()) {
            ids.removeAll(workContinuation.ids);
            return false;
        }

        Iterator<WorkContinuation> iterator = parentContinuations.iterator();
        while (iterator.hasNext()) {
            if (containsPrerequisite(iterator.next(), ids)) {
                return true;
            }
        }
        ids.removeAll(workContinuation.ids);
        return false;
    }

    public static Set<String> getAllPrerequisiteIds(WorkContinuation continuation) {
        Set<String> allIds = new HashSet<>();
        List<WorkContinuation> parentContinuations =
                continuation.parents;

        if (parentContinuations != null && !parentContinuations.isEmpty()) {
            for (WorkContinuation parentContinuation : parentContinuations) {
                allIds.addAll(parentContinuation.ids);
            }
        }

        return allIds;
    }
}
