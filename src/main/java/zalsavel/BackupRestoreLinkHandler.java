/*
 * Opens the backup and restore screen for its deep link. handle checks canHandle, then starts the
 * plain intent from createIntent, which carries no extras and ignores both the link's query and
 * the extra argument. The return value says whether the link matched.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

import java.io.Serializable;

public final class BackupRestoreLinkHandler implements LinkHandler {
    @Override
    public final boolean handle(
            Context context,
            String deepLink,
            String origin,
            Serializable extra
    ) {
        boolean handled = false;
        if (canHandle(deepLink)) {
            context.startActivity(createIntent(context, deepLink, extra));
            handled = true;
        }
        return handled;
    }

    @Override
    public final boolean canHandle(String deepLink) {
        return UrlUtils2.isSameUrlPath(deepLink, "rofmr://backuprestore");
    }

    @Override
    public final Intent createIntent(Context context, String deepLink, Serializable extra) {
        return new Intent(context, BackupRestoreNewActivity.class);
    }
}
