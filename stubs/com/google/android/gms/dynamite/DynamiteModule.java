// Stand-in for Google Play services (com.google.android.gms.dynamite.DynamiteModule): only the types that the
// app's copies of module-version selectors implement and throw; no module is loaded on this machine.
// The nested names are those the app's code uses.
package com.google.android.gms.dynamite;

import android.content.Context;

public final class DynamiteModule {
    private DynamiteModule() {
    }

    /** A module could not be loaded. */
    public static class u131 extends Exception {
        public u131(String message) {
            super(message);
        }
    }

    /** Chooses between the local and the remote version of a module. */
    public interface if_ {
        if__2 ॱ(Context context, String moduleId, u131 versions) throws DynamiteModule.u131;

        /** Gives the versions of a module: ॱ the local one, ˋ the remote one. */
        interface u131 {
            int ॱ(Context context, String moduleId);

            int ˋ(Context context, String moduleId, boolean forceStaging) throws DynamiteModule.u131;
        }

        /** The choice: ˊ local version, ˎ remote version, ˏ which one to use (0 none, 1 remote, -1 local). */
        final class if__2 {
            public int ˊ;
            public int ˎ;
            public int ˏ;
        }
    }
}
