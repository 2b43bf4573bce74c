package zalsavel;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class ModuleVersionSelector implements DynamiteModule.VersionPolicy {

    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context,
                                       String moduleName, DynamiteModule.VersionPolicy.IVersions moduleSelector) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();

        result.localVersion = moduleSelector.getLocalVersion(context, moduleName);

        // The boolean passed to getRemoteVersion is true only when localVersion is 0.
        if (result.localVersion != 0) {
            result.remoteVersion = moduleSelector.getRemoteVersion(context, moduleName, false);
        } else {
            result.remoteVersion = moduleSelector.getRemoteVersion(context, moduleName, true);
        }

        // selection is 0 when both values are 0, 1 when remote is at least local (ties included), and -1 otherwise.
        if (result.localVersion == 0 && result.remoteVersion == 0) {
            result.selection = 0;
        } else if (result.remoteVersion >= result.localVersion) {
            result.selection = 1;
        } else {
            result.selection = -1;
        }

        return result;
    }
}
