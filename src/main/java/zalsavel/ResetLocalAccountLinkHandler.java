package zalsavel;

import android.content.Context;
import android.content.Intent;

import android.support.v7.app.AlertDialog;
import com.zalsavel.mangarock.android.app.R;

import java.io.Serializable;

public final class ResetLocalAccountLinkHandler implements LinkHandler {
    @Override
    public final boolean handle(Context context, String urlString, String source, Serializable extra) {
        // The fixed path is passed first here, the reverse of the other handlers' argument order.
        // canHandle uses the same order, so the two checks always agree.
        if (!UrlUtils2.isSameUrlPath("rofmr://resetLocalAccountData", urlString))
            return false;
        // Fill the dialog builder's parameters directly: title, message, negative and positive buttons
        final AlertDialog.Builder builder = DialogHelper.createThemedBuilder(context);
        // The texts are loaded through the builder's context, so they resolve against the themed
        // context that createThemedBuilder returns.
        builder.setTitle(builder.getContext().getText(R.string.reset_local_account_title));
        builder.setMessage(builder.getContext().getText(R.string.reset_local_account_message));
        builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);
        final ResetAccountClickListener listener = new ResetAccountClickListener(context);
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Continue), listener);
        builder.show();
        return true;
    }

    @Override
    public final boolean canHandle(String urlString) {
        return UrlUtils2.isSameUrlPath("rofmr://resetLocalAccountData", urlString);
    }

    @Override
    public final Intent createIntent(Context context, String url, Serializable extra) {
        // Returns null because handle shows the dialog itself, and no screen can be started from
        // this link directly.
        return null;
    }
}
