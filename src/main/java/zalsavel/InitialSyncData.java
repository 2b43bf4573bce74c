/*
 * Serializable value describing one initial-sync run: which manager it belongs to and its local
 * and remote counts. Equality and hashing cover all three fields, so two instances with the same
 * manager and counts are interchangeable as keys.
 */
package zalsavel;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class InitialSyncData implements Serializable {
    public final InitialSyncManager manager;
    public final int localCount;
    public final int remoteCount;

    public InitialSyncData(InitialSyncManager manager, int localCount, int remoteCount) {
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        this.manager = manager;
        this.localCount = localCount;
        this.remoteCount = remoteCount;
    }


    public boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else {
            if (other instanceof InitialSyncData) {
                InitialSyncData that = (InitialSyncData) other;
                if (Intrinsics.areEqual(this.manager, that.manager)) {
                    if (this.localCount == that.localCount) {
                        if (this.remoteCount == that.remoteCount) {
                            return true;
                        }
                    }
                }
            }

            result = false;
        }

        return result;
    }

    /**
     * Combines fields with the usual 31 multiplier: a manager hash of h, local 2 and remote 3
     * gives (31h + 2) * 31 + 3. The null check cannot fire since the constructor rejects a null
     * manager.
     */
    public int hashCode() {
        InitialSyncManager syncManager = this.manager;
        int result = syncManager != null ? syncManager.hashCode() : 0;
        result = 31 * result + this.localCount;
        result = 31 * result + this.remoteCount;
        return result;
    }

    public String toString() {
        return "InitialSyncData(manager=" + this.manager + ", localCount=" + this.localCount + ", remoteCount=" + this.remoteCount + ")";
    }
}
