/*
 * Opens MRCloudReactNativeActivity from the stored context when its dialog button is clicked;
 * which button was pressed is not checked.
 */
package zalsavel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

final class OpenCloudClickListener implements DialogInterface.OnClickListener {
    public OpenCloudClickListener(Context context) {
        this.context = context;
    }

    private final Context context;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        context.startActivity(new Intent(context, MRCloudReactNativeActivity.class));
    }
}
