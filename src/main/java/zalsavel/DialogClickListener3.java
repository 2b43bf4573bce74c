/*
 * A dialog button listener that opens the cloud account screen from the context it was built with,
 * whichever dialog or button triggered the click.
 */
package zalsavel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

final class DialogClickListener3 implements DialogInterface.OnClickListener {
    private final Context context;

    public DialogClickListener3(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        context.startActivity(new Intent(context, MRCloudReactNativeActivity.class));
    }
}
