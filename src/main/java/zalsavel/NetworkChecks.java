package zalsavel;

import android.content.Context;
import android.net.NetworkInfo;

import com.zalsavel.mangarock.android.app.R;

public final class NetworkChecks {
    /**
     * True only when there is an active network, its type is not 1 and download-with-wifi-only is
     * enabled. With no active network this returns false.
     */
    public static boolean isWifiOnlyBlocked() {
        AppSettings settings = AppComponentHolder.instance.appInjector.getAppSettings();
        NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() != 1 && settings.isEnabled("download-with-wifi-only");
    }

    /**
     * Shows at most one dialog and returns true only when neither check blocks. With no active
     * network the wifi-only check passes, so the offline dialog is the one shown.
     */
    public static boolean checkNetworkAvailable(Context context) {
        boolean available = false;
        if (isWifiOnlyBlocked()) {
            AppAlertDialog.Builder builder = DialogUtils.createBuilder(context);
            builder.params.title = builder.params.context.getText(R.string.error_No_Wifi_title);
            builder.params.message = builder.params.context.getText(R.string.download_wifi_only_message);
            builder.params.positiveButtonText = builder.params.context.getText(R.string.common_Ok);
            builder.params.positiveButtonListener = null;
            builder.show();
        } else if (!NetworkUtils.isOnline()) {
            AppAlertDialog.Builder builder = DialogUtils.createBuilder(context);
            builder.params.title = builder.params.context.getText(R.string.error_No_Internet_Connection_title);
            builder.params.message = builder.params.context.getText(R.string.error_No_Internet_Connection_message);
            builder.params.positiveButtonText = builder.params.context.getText(R.string.common_Ok);
            builder.params.positiveButtonListener = null;
            builder.show();
        } else {
            available = true;
        }
        return available;
    }
}
