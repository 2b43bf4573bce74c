/*
 * View click listener that opens the content-warning support page through
 * BlacklistUtils.openSupportPage, using the context given at construction.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

public final class OpenSupportClickListener implements View.OnClickListener {

    private final Context context;

    public OpenSupportClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(final View v) {
        BlacklistUtils.openSupportPage(this.context);
    }
}
