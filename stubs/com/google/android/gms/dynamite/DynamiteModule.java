// Stand-in for Google Play services (com.google.android.gms.dynamite.DynamiteModule): only the types that the
// app's copies of module-version selectors implement and throw; no module is loaded on this machine.
package com.google.android.gms.dynamite;

import android.content.Context;

public final class DynamiteModule {
    private DynamiteModule() {
    }

    /** A module could not be loaded. */
    public static class LoadingException extends Exception {
        public LoadingException(String message) {
            super(message);
        }
    }

    /** Chooses between the local and the remote version of a module. */
    public interface VersionPolicy {
        SelectionResult selectModule(Context context, String moduleId, IVersions versions) throws LoadingException;

        /** Gives the local and the remote version of a module. */
        interface IVersions {
            int getLocalVersion(Context context, String moduleId);

            int getRemoteVersion(Context context, String moduleId, boolean forceStaging) throws LoadingException;
        }

        /** The choice: selection says which one to use (0 none, 1 remote, -1 local). */
        class SelectionResult {
            public int localVersion;
            public int remoteVersion;
            public int selection;
        }
    }
}
