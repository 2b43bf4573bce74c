/*
 * Fills in default server endpoints, API version, share address, ads and update switches, and the
 * zendesk-config and content-ful settings, taking string and boolean resources chosen by the
 * current environment. Both branches set the same keys in the same order; the DEV branch reads the
 * _dev variant of most resources. For an environment other than LIVE or DEV, only the two switches
 * at the end get defaults, so no endpoint key gets one. All values are read through the
 * application component's context.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;

public final class ServerConfigDefaults extends CachedPrefs implements ThemeConfigSource {

    @Override
    protected final void initDefaults() {
        // The holder's component is dereferenced directly, so initDefaults throws a
        // NullPointerException if the component has not been set.
        ContextProvider component = AppComponentHolder.instance.appComponent;
        Context context = component.getContext(); // base context to get resources

        // The environment is read once and compared by reference with each constant, so at most
        // one branch below runs.
        Environment2 env = AppUtils.getEnvironment();
        // Read before branching because both branches build the query URL from this same resource;
        // it is read even when neither branch runs.
        String queryUrl = context.getString(R.string.server_api_query);

        if (env == Environment2.LIVE) {
            // Kept in locals because the endpoint feeds both its own key and the query URL, and
            // the version feeds both the query URL and service-client-query-version.
            String rofmrApi   = context.getString(R.string.server_api_endpoint);
            String apiVersion = context.getString(R.string.server_api_version);

            super.setDefaultString("rofmr_meta_data_server_endpoint",
                    context.getString(R.string.server_api_meta_service_endpoint));
            super.setDefaultString("rofmr_api_server_endpoint", rofmrApi);
            // Built by UrlUtils.joinWithTrailingSlash from the API endpoint, the shared query path
            // and the version, in that order. A change to any of these three resources changes the
            // query URL too.
            super.setDefaultString("service-query-url",
                    UrlUtils.joinWithTrailingSlash(rofmrApi, queryUrl, apiVersion));
            // The IP checker has no _dev resource; the DEV branch reads this same string.
            super.setDefaultString("service-ip-checker-url",
                    context.getString(R.string.server_api_ip_checker));
            super.setDefaultString("rofmr_thumbnail_services_server_endpoint",
                    context.getString(R.string.server_thumbnail_service_endpoint));
            super.setDefaultString("rofmr_oid_thumbnail_services_server_endpoint",
                    context.getString(R.string.server_oid_thumbnail_service_endpoint));
            super.setDefaultString("rofmr_image_resize_server_endpoint",
                    context.getString(R.string.server_image_resize_service_endpoint));
            super.setDefaultString("rofmr_geo_server_endpoint",
                    context.getString(R.string.server_geo_service_endpoint));
            super.setDefaultString("rofmr_parse_server_endpoint",
                    context.getString(R.string.server_parse_endpoint));
            super.setDefaultString("rofmr_wallpaper_server_endpoint",
                    context.getString(R.string.server_wallpaper_endpoint));

            // The same value as the version segment of the query URL, so the two stay equal within
            // one environment.
            super.setDefaultString("service-client-query-version", apiVersion);
            super.setDefaultString("service-app-config-name", context.getString(R.string.server_app_config));

            // The ads mediation endpoint and ignore-update-config vary by environment;
            // ads-mediation-config at the end does not.
            super.setDefaultString("ads-mediation-endpoint", context.getString(R.string.server_ads_mediation_config_endpoint));
            // A boolean resource, read through getResources because Context itself has no boolean
            // getter.
            super.setDefaultBoolean("ignore-update-config",
                    context.getResources().getBoolean(R.bool.ignore_update_config));

            // Appends a slash only when it is missing, so the stored value always ends in '/': a
            // resource of x becomes x/, x/ stays x/, and an empty resource becomes /.
            String shareCommand = context.getString(R.string.web_client_url);
            if (!shareCommand.endsWith("/")) {
                shareCommand += "/";
            }
            super.setDefaultString("service-share-endpoint", shareCommand);

            super.setDefaultString("rofmr_push_server_endpoint",
                    context.getString(R.string.server_push_config_endpoint));

            // zendesk
            super.setDefaultString("zendesk-config-url", context.getString(R.string.zendesk_url));
            // Each zendesk-config key copies its matching resource. Key spellings such as
            // chat-account-ket and ticket-installation_id must stay exactly as they are, because
            // stored values are found only by the identical string.
            super.setDefaultString("zendesk-config-app-id", context.getString(R.string.zendesk_application_id));
            super.setDefaultString("zendesk-config-client-id", context.getString(R.string.zendesk_oauthClientId));
            super.setDefaultString("zendesk-config-jwt-id", context.getString(R.string.zendesk_anonymous_jwt_id));
            super.setDefaultString("zendesk-config-ticket-country", context.getString(R.string.zendesk_ticket_field_country_id));
            super.setDefaultString("zendesk-config-ticket-device", context.getString(R.string.zendesk_ticket_field_device_id));
            super.setDefaultString("zendesk-config-ticket-source", context.getString(R.string.zendesk_ticket_field_source_id));
            super.setDefaultString("zendesk-config-ticket-app-version", context.getString(R.string.zendesk_ticket_field_app_version_id));
            super.setDefaultString("zendesk-config-ticket-firmware", context.getString(R.string.zendesk_ticket_field_firmware_id));
            super.setDefaultString("zendesk-config-ticket-email", context.getString(R.string.zendesk_ticket_field_account_email_id));
            super.setDefaultString("zendesk-config-ticket-account-id", context.getString(R.string.zendesk_ticket_field_account_id));
            super.setDefaultString("zendesk-config-ticket-installation_id", context.getString(R.string.zendesk_ticket_field_installation_id));
            super.setDefaultString("zendesk-config-membership-status", context.getString(R.string.zendesk_ticket_field_membership_status));
            super.setDefaultString("zendesk-config-platform", context.getString(R.string.zendesk_ticket_field_platform));
            super.setDefaultString("zendesk-config-premium-status", context.getString(R.string.zendesk_ticket_field_premium_status));
            super.setDefaultString("zendesk-config-chat-account-ket", context.getString(R.string.zendesk_chat_account_key));

            // contentful
            super.setDefaultString("content-ful-indie-space-id", context.getString(R.string.content_ful_indie_space_id));
            // The content-ful space id, both access tokens and the host read the same resources in
            // DEV as here. Only the environment resource differs: master here, develop there.
            super.setDefaultString("content-ful-indie-access-token", context.getString(R.string.content_ful_indie_access_token));
            super.setDefaultString("content-ful-indie-preview-access-token", context.getString(R.string.content_ful_indie_preview_access_token));
            super.setDefaultString("content-ful-indie-environment", context.getString(R.string.content_ful_indie_environment_master));
            super.setDefaultString("content-ful-indie-endpoint", context.getString(R.string.content_ful_indie_host));

        } else if (env == Environment2.DEV) {
            // Same roles as in LIVE: the endpoint feeds its key and the query URL, and the version
            // feeds the query URL and service-client-query-version.
            String rofmrApi   = context.getString(R.string.server_api_endpoint_dev);
            String apiVersion = context.getString(R.string.server_api_version_dev);

            super.setDefaultString("rofmr_meta_data_server_endpoint",
                    context.getString(R.string.server_api_meta_service_endpoint_dev));
            // The raw endpoint is stored unchanged, while the query URL below adds the path and
            // version to it.
            super.setDefaultString("rofmr_api_server_endpoint", rofmrApi);
            super.setDefaultString("service-query-url",
                    UrlUtils.joinWithTrailingSlash(rofmrApi, queryUrl, apiVersion));
            super.setDefaultString("service-ip-checker-url",
                    context.getString(R.string.server_api_ip_checker));
            super.setDefaultString("rofmr_thumbnail_services_server_endpoint",
                    context.getString(R.string.server_thumbnail_service_endpoint_dev));
            super.setDefaultString("rofmr_oid_thumbnail_services_server_endpoint",
                    context.getString(R.string.server_oid_thumbnail_service_endpoint_dev));
            super.setDefaultString("rofmr_image_resize_server_endpoint",
                    context.getString(R.string.server_image_resize_service_endpoint_dev));
            super.setDefaultString("rofmr_geo_server_endpoint",
                    context.getString(R.string.server_geo_service_endpoint_dev));
            super.setDefaultString("rofmr_parse_server_endpoint",
                    context.getString(R.string.server_parse_endpoint_dev));
            super.setDefaultString("rofmr_wallpaper_server_endpoint",
                    context.getString(R.string.server_wallpaper_endpoint_dev));

            super.setDefaultString("service-client-query-version", apiVersion);
            super.setDefaultString("service-app-config-name",
                    context.getString(R.string.server_app_config_dev));

            super.setDefaultString("ads-mediation-endpoint",
                    context.getString(R.string.server_ads_mediation_config_endpoint_dev));
            super.setDefaultBoolean("ignore-update-config",
                    context.getResources().getBoolean(R.bool.ignore_update_config_dev));

            // Same slash normalisation as in LIVE, applied to the _dev web client resource.
            String shareCommand = context.getString(R.string.web_client_url_dev);
            if (!shareCommand.endsWith("/")) {
                shareCommand += "/";
            }
            super.setDefaultString("service-share-endpoint", shareCommand);

            super.setDefaultString("rofmr_push_server_endpoint",
                    context.getString(R.string.server_push_config_endpoint_dev));

            // zendesk
            super.setDefaultString("zendesk-config-url", context.getString(R.string.zendesk_url_dev));
            // Every zendesk-config value in this branch comes from a _dev resource, and the set of
            // keys matches LIVE exactly.
            super.setDefaultString("zendesk-config-app-id", context.getString(R.string.zendesk_application_id_dev));
            super.setDefaultString("zendesk-config-client-id", context.getString(R.string.zendesk_oauthClientId_dev));
            super.setDefaultString("zendesk-config-jwt-id", context.getString(R.string.zendesk_anonymous_jwt_id_dev));
            super.setDefaultString("zendesk-config-ticket-country", context.getString(R.string.zendesk_ticket_field_country_id_dev));
            super.setDefaultString("zendesk-config-ticket-device", context.getString(R.string.zendesk_ticket_field_device_id_dev));
            super.setDefaultString("zendesk-config-ticket-source", context.getString(R.string.zendesk_ticket_field_source_id_dev));
            super.setDefaultString("zendesk-config-ticket-app-version", context.getString(R.string.zendesk_ticket_field_app_version_id_dev));
            super.setDefaultString("zendesk-config-ticket-firmware", context.getString(R.string.zendesk_ticket_field_firmware_id_dev));
            super.setDefaultString("zendesk-config-ticket-email", context.getString(R.string.zendesk_ticket_field_account_email_id_dev));
            super.setDefaultString("zendesk-config-ticket-account-id", context.getString(R.string.zendesk_ticket_field_account_id_dev));
            super.setDefaultString("zendesk-config-ticket-installation_id", context.getString(R.string.zendesk_ticket_field_installation_id_dev));
            super.setDefaultString("zendesk-config-membership-status", context.getString(R.string.zendesk_ticket_field_membership_status_dev));
            super.setDefaultString("zendesk-config-platform", context.getString(R.string.zendesk_ticket_field_platform_dev));
            super.setDefaultString("zendesk-config-premium-status", context.getString(R.string.zendesk_ticket_field_premium_status_dev));
            super.setDefaultString("zendesk-config-chat-account-ket", context.getString(R.string.zendesk_chat_account_key_dev));

            // contentful
            super.setDefaultString("content-ful-indie-space-id", context.getString(R.string.content_ful_indie_space_id));
            super.setDefaultString("content-ful-indie-access-token", context.getString(R.string.content_ful_indie_access_token));
            super.setDefaultString("content-ful-indie-preview-access-token", context.getString(R.string.content_ful_indie_preview_access_token));
            // The only content-ful value that differs from LIVE: the develop environment resource
            // instead of master.
            super.setDefaultString("content-ful-indie-environment", context.getString(R.string.content_ful_indie_environment_develop));
            super.setDefaultString("content-ful-indie-endpoint", context.getString(R.string.content_ful_indie_host));
        }
        // Set outside both branches, so these two switches default to true in every environment,
        // including those with no endpoint defaults.
        super.setDefaultBoolean("service-sync-firebase-config", true);
        super.setDefaultBoolean("ads-mediation-config", true);
    }
}
