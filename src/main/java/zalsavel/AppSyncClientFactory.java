/*
 * Builds an AWS AppSync client for the US_EAST_1 region from the app's application context and an
 * AWSConfiguration read from that same context. Requests are authorised through an OIDC provider.
 * The provider's token is whatever FirebaseAccount reports as the device id, looked up again each
 * time AppSync asks for a token.
 */
package zalsavel;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.sigv4.OidcAuthProvider;
import com.amazonaws.regions.Regions;

public final class AppSyncClientFactory {
    public static AWSAppSyncClient create() {

        AWSAppSyncClient.Builder builder = AWSAppSyncClient.builder();
        Context appContextcontext = AppComponentHolder.instance.appComponent.getContext();
        // Both the builder and the configuration use the application context rather than the
        // component's own context.
        AWSAppSyncClient.Builder regionBuilder = builder.context(appContextcontext.getApplicationContext()).region(Regions.US_EAST_1);

        AWSConfiguration awsConfig = new AWSConfiguration(AppComponentHolder.instance.appComponent.getContext().getApplicationContext());

        AWSAppSyncClient client = regionBuilder
                .awsConfiguration(awsConfig)
                .oidcAuthProvider(new OidcAuthProvider() {
                    @Override
                    public final String getLatestAuthToken() {
                        AccountServiceApi services = FirebaseAccount.getInstance();
                        String token = services.getDeviceId();
                        return token;
                    }
                })
                .build();

        return client;
    }
}
