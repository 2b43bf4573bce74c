/*
 * Dialog button listener that starts MRCloudReactNativeActivity through the captured MainActivity,
 * with the value 19 and an empty argument array. The dialog and button index are ignored.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.io.Serializable;

final class SignUpClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        // MainHelper attaches this listener to the Sign Up button of the invitation dialog.
        this.activity.startActivityWithArgs(19, MRCloudReactNativeActivity.class, new Serializable[0]);
    }

    public SignUpClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
