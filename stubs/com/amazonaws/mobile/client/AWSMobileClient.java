// Stand-in for the AWS Mobile SDK client: initialisation does nothing, credentials are local (no network).
package com.amazonaws.mobile.client;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;

public final class AWSMobileClient {
    private static final AWSMobileClient INSTANCE = new AWSMobileClient();

    private Context context;
    private final AWSCredentialsProvider credentials = new AWSCredentialsProvider() {
    };

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    public InitializeBuilder initialize(Context context) {
        return new InitializeBuilder(context);
    }

    public AWSCredentialsProvider getCredentialsProvider() {
        return credentials;
    }

    public AWSConfiguration getConfiguration() {
        return new AWSConfiguration(context);
    }

    public final class InitializeBuilder {
        private final Context context;

        InitializeBuilder(Context context) {
            this.context = context;
        }

        public void execute() {
            AWSMobileClient.this.context = context;
        }
    }
}
