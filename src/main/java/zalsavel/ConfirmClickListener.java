/*
 * Dialog button listener that passes the clicked dialog and button index, with the activity and
 * result listener captured at construction, to MangaAvailabilityDialogs.onRefundErrorCancelled;
 * unlike its sibling listeners it carries no owner, manga or lifecycle provider.
 */
package zalsavel;

import android.app.Activity;
import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener
{
    private final MangaAvailabilityDialogs.DialogResultListener callback;
    private final Activity activity;

    public ConfirmClickListener(Activity activity, MangaAvailabilityDialogs.DialogResultListener callback)
    {
        this.activity = activity;
        this.callback = callback;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        MangaAvailabilityDialogs.onRefundErrorCancelled(activity, callback, dialoginterface, i);
    }
}
