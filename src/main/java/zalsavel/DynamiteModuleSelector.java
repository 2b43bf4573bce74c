package zalsavel;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteModuleSelector implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleId, DynamiteModule.VersionPolicy.IVersions versionSource)
            throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();

        // remoteVersion is asked for with true. For example, local 5 and remote 2 give -1, while
        // local 0 and remote 4 give 1.
        result.localVersion = versionSource.getLocalVersion(context, moduleId);
        result.remoteVersion = versionSource.getRemoteVersion(context, moduleId, true);

        // 0 when neither version is present, 1 when the second version is at least as new, otherwise -1.
        if ((result.localVersion == 0) && (result.remoteVersion == 0)) {
            result.selection = 0;
        } else if (result.remoteVersion >= result.localVersion) {
            result.selection = 1;
        } else {
            result.selection = -1;
        }

        return result;
    }
}
