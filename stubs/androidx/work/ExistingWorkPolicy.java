// Stand-in for WorkManager 1.0.x (androidx.work): what enqueueUniqueWork does when work of the
// same name is still pending.
package androidx.work;

public enum ExistingWorkPolicy {
    /** Cancel the pending work and run the new one. */
    REPLACE,
    /** Keep the pending work and drop the new one. */
    KEEP,
    /** Run the new work after the pending one. */
    APPEND
}
