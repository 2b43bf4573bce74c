/*
 * Builds and launches support screens from the zendesk support library, and gathers device, app
 * and account details as ticket custom fields. openHelpCenter and SupportArticleLinkHandler use
 * buildCustomFields to prefill requests, and both call ZendeskHelper.refreshIdentity before
 * starting an activity. handleNotification turns a push payload into a request refresh by ticket
 * id. A single lazily created instance holds settings, which is read from the app component when
 * that instance is built.
 */
package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.zendesk.MRHelpCenterActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;
import zendesk.support.Support;
import zendesk.support.guide.ViewArticleActivity;
import zendesk.support.request.RequestActivity;

public class ZendeskHelper2 {

    private final static String TAG = ZendeskHelper2.class.getName();

    private static ZendeskHelper2 instance;

    UserAccountManager settings = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository;

    public static ZendeskHelper2 getInstance() {
        if (instance == null) {
            // Created on the first getInstance call and reused afterwards.
            instance = new ZendeskHelper2();
        }
        return instance;
    }

    private ZendeskHelper2() {
        // Private constructor for singleton class
    }

    public final void openHelpCenter(final Context context, String... labels) {
        // Opens the help center filtered by labels. Null or empty labels are dropped and a null
        // array gives an empty list. The contact-us button shows only for a guest whose
        // settings.getAvatarUrl() value is non-empty.
        String email = settings.getAvatarUrl();
        Configuration viewArticleConfig = ViewArticleActivity.builder()
                .withContactUsButtonVisible(settings.isGuest() && !TextUtils.isEmpty(email))
                .config();

        // Custom fields are rebuilt on every call, so each opened request carries the values
        // current at that moment.
        Configuration requestConfig = RequestActivity.builder()
                .withCustomFields(buildCustomFields())
                .config();
        List<String> labelList = new ArrayList<>();
        if (labels != null) {
            for (String label : labels) {
                if (!TextUtils.isEmpty(label)) {
                    labelList.add(label);
                }
            }
        }

        ZendeskHelper.refreshIdentity();

        Intent intent = MRHelpCenterActivity.createHelper()
                .withLabelNames(labelList)
                .intent(context, viewArticleConfig, requestConfig);

        // Using a non Activity context
        if (!(context instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Opens one existing request by its id, with the same identity refresh and task flag as
     * openHelpCenter but with no custom fields.
     */
    static void openRequest(Context context, String requestId) {
        ZendeskHelper.refreshIdentity();

        Intent intent = RequestActivity.builder()
                .withRequestId(requestId)
                .intent(context);

        // Using a non Activity context
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Expects payload.data.action to carry a ticketID query parameter, so an action with
     * ticketID=42 refreshes request 42. Returns the result of refreshRequest; it returns false
     * when the parameter is empty or missing, and also false, after logging, when a JSON key is
     * absent.
     */
    public static boolean handleNotification(Context context, JSONObject payload) {
        boolean handled = false;
        try {
            JSONObject datum = payload.getJSONObject("data");
            String action = datum.getString("action");
            String ticketId = UrlUtils2.getQueryParam(action, "ticketID");
            if (!TextUtils.isEmpty(ticketId)) {
                handled = Support.INSTANCE.refreshRequest(ticketId, context);
            }
        } catch (JSONException e) {
            Logger.createNamed(TAG).wtf("Error when parse notification " + e.getCause());
        }
        return handled;
    }

    /**
     * Collects eleven custom fields in a fixed order: country, device, source, appVersion,
     * osVersion, accountId, email, rockId, membership, platform and premium. Each field id is a
     * string from recordMarkerL parsed with Long.parseLong, so a non-numeric value throws
     * NumberFormatException out of this method.
     */
    public List<CustomField> buildCustomFields() {
        AppPrefs appPrefs = AppComponentHolder.instance.appInjector.getAppPrefs();
        RecordMarkerL recordMarkerL = AppComponentHolder.instance.appInjector.getRecordMarkerL();

        String country = Workspace.getInstance().config.getString("app-country");
        String deviceDetail = Build.DEVICE;
        String productDetail = Build.PRODUCT;
        String modelDetail = Build.MODEL;
        String sourceName;
        // Any failure while turning the manga-source pref into a source name, a failed cast
        // included, falls back to "Unknown".
        try {
            MangaSourceStore sourceManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository;
            sourceName = ((MangaSource) sourceManager.getSource(CategoryFilterManager.getInstance().prefs.getInt("manga-source"))).getSourceName();
        } catch (Exception e) {
            Logs.error(e, e.getMessage());
            sourceName = "Unknown";
        }

        String appVersion = appPrefs.getString("app-version");
        // The SDK level as text, for example "28".
        String osVersion = String.valueOf(Build.VERSION.SDK_INT);
        String accountId = settings.getUserLocale();
        String email = settings.getAvatarUrl();
        String rockId = RockTransactionServiceImpl.getInstance().getInstanceId();
        Workspace.getInstance();
        boolean isPremiumVersion = Workspace.isPremiumVersion();
        String membershipStatus = "unknown";
        SubscriptionStatus subStatus = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getSubscriptionStatus();
        // NON_SUBSCRIBER and POTENTIAL map to none, NORMAL and EXPIRED_SOON to member, and ENDED
        // and BILL_ERROR to inactive; any other state stays unknown.
        switch (subStatus) {
            case NON_SUBSCRIBER:
            case POTENTIAL:
                membershipStatus = "none";
                break;
            case NORMAL:
            case EXPIRED_SOON:
                membershipStatus = "member";
                break;
            case ENDED:
            case BILL_ERROR:
                membershipStatus = "inactive";
                break;
            default:
                membershipStatus = "unknown";
        }

        CustomFieldHolder holder = new CustomFieldHolder();

        Long countryKey = Long.parseLong(recordMarkerL.getString("zendesk-config-ticket-country"));
        CustomField country2 = new CustomField(countryKey, country);
        holder.customFields.add(country2);

        String deviceKey = recordMarkerL.getString("zendesk-config-ticket-device");
        // Joins device, product and model with hyphens, so "a", "b" and "c" give "a-b-c".
        String deviceDetail2 = new StringBuilder().append(deviceDetail).append("-").append(productDetail).append("-").append(modelDetail).toString();
        Long deviceKey3 = Long.parseLong(deviceKey);
        CustomField device = new CustomField(deviceKey3, deviceDetail2);
        holder.customFields.add(device);

        Long sourceKey = Long.parseLong(recordMarkerL.getString("zendesk-config-ticket-source"));
        CustomField source = new CustomField(sourceKey, sourceName);
        holder.customFields.add(source);

        Long appVersionKey = Long.parseLong(recordMarkerL.getString("zendesk-config-ticket-app-version"));
        CustomField appversion = new CustomField(appVersionKey, appVersion);
        holder.customFields.add(appversion);

        Long firmwareKey = Long.parseLong(recordMarkerL.getString("zendesk-config-ticket-firmware"));
        CustomField osversion = new CustomField(firmwareKey, osVersion);
        holder.customFields.add(osversion);

        Long accountIdKey = Long.parseLong(recordMarkerL.getString("zendesk-config-ticket-account-id"));
        CustomField accountIdField = new CustomField(accountIdKey, accountId);
        holder.customFields.add(accountIdField);

        Long emailKey = Long.parseLong(recordMarkerL.getString("zendesk-config-ticket-email"));
        CustomField emailField = new CustomField(emailKey, email);
        holder.customFields.add(emailField);

        Long rockIdKey = Long.parseLong(recordMarkerL.getString("zendesk-config-ticket-installation_id"));
        CustomField rockIdField = new CustomField(rockIdKey, rockId);
        holder.customFields.add(rockIdField);

        Long membershipKey = Long.parseLong(recordMarkerL.getString("zendesk-config-membership-status"));
        CustomField membershipField = new CustomField(membershipKey, membershipStatus);
        holder.customFields.add(membershipField);

        Long platformKey = Long.parseLong(recordMarkerL.getString("zendesk-config-platform"));
        // Platform is always the literal "android".
        CustomField platformField = new CustomField(platformKey, "android");
        holder.customFields.add(platformField);

        Long premiumKey = Long.parseLong(recordMarkerL.getString("zendesk-config-premium-status"));
        // The premium flag is sent as the text "true" or "false".
        CustomField premiumField = new CustomField(premiumKey, isPremiumVersion ? "true" : "false");
        holder.customFields.add(premiumField);

        return holder.customFields;
    }
}
