/*
 * Composes a support email describing the app and device and opens a chooser so the user can pick
 * a mail app. sendSupportEmail gathers the app version, country, language, device build fields,
 * active manga source, package name and connection type. It formats them into the
 * email_support_content resource in a fixed order, then hands the subject and body to sendEmail.
 * The AppPrefs field is taken from the injector when an instance is constructed.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.util.Locale;

public final class SupportEmail {
    public static SupportEmail instance;

    private AppPrefs settings = AppComponentHolder.instance.appInjector.getAppPrefs();

    private static void sendEmail(Context context, String subject, String content) {
        String emailAddress = context.getString(R.string.email_support);
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, content);

        String emailSupport = context.getString(R.string.email_support_dialog_chooser);
        context.startActivity(Intent.createChooser(emailIntent, emailSupport));
    }

    public void sendSupportEmail(Context context) {
        String appVersion = settings.getString("app-version");

        // "Unknown" stays as the source name whenever the lookup below throws, and the failure is
        // only logged.
        String sourceName = "Unknown";
        try {
            // Try to find the currently active source.
            sourceName = ((MangaSource) AppComponentHolder.instance.appInjector.getAppRepositoryManager()
                    .mangaSourceRepository
                    .getSource(CategoryFilterManager.getInstance().prefs.getInt("manga-source")))
                    .getSourceName();
        } catch (Exception e) {
            Logs.error(e, e.getMessage());
        }

        // The connection type name, such as WIFI or MOBILE, is used only when online. Otherwise
        // the text is "none".
        String connectionStatus = NetworkUtils.isOnline()
                ? NetworkUtils.getActiveNetworkInfo().getTypeName()
                : "none";

        String country = Workspace.getInstance().config.getString("app-country");

        String language = Locale.getDefault().getDisplayLanguage();
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String product = Build.PRODUCT;
        String model = Build.MODEL;
        int buildVersion = Build.VERSION.SDK_INT;
        String appPackage = settings.getString("app-package-name");
        // The argument order must match the placeholders in the format resource. buildVersion is
        // an int, so its placeholder has to accept an integer.
        String emailContent = String.format(context.getString(R.string.email_support_content),
                appVersion,
                country,
                language,
                brand,
                device,
                product,
                model,
                buildVersion,
                sourceName,
                appPackage,
                connectionStatus);

        String emailTitle = context.getString(R.string.email_support_subject);
        sendEmail(context, emailTitle, emailContent);
    }
}
