/*
 * Decides whether a download may start, given current connectivity and the wifi-only setting.
 * isWifiOnlyBlocked is true only when there is an active network, that network is not wifi, and
 * "download-with-wifi-only" is set. checkNetworkAvailable returns true when neither that block nor
 * an offline state applies. Otherwise it shows a themed alert for the condition that failed and
 * returns false.
 */
package zalsavel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.support.v7.app.AlertDialog;
import com.zalsavel.mangarock.android.app.R;

public final class NetworkChecks {
    public static boolean isWifiOnlyBlocked() {
        RecordMarkerD settings = AppComponentHolder.instance.appInjector.getRecordMarkerD();
        NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo();
        // With no active network this returns false, so an offline device falls through to the
        // isOnline check and gets the no-connection alert instead.
        return networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_WIFI && settings.getBoolean("download-with-wifi-only");
    }

    public static boolean checkNetworkAvailable(Context context) {
        boolean available = false;
        if (isWifiOnlyBlocked()) {
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(context);
            builder.setTitle(builder.getContext().getText(R.string.error_No_Wifi_title));
            builder.setMessage(builder.getContext().getText(R.string.download_wifi_only_message));
            // A null listener means OK only dismisses the dialog.
            builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), null);
            builder.show();
        } else if (!NetworkUtils.isOnline()) {
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(context);
            builder.setTitle(builder.getContext().getText(R.string.error_No_Internet_Connection_title));
            builder.setMessage(builder.getContext().getText(R.string.error_No_Internet_Connection_message));
            builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), null);
            builder.show();
        } else {
            available = true;
        }
        return available;
    }
}
