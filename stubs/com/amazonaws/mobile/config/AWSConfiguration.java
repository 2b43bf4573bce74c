// Stand-in for the AWS Mobile SDK: configuration holder; nothing is read (no network).
package com.amazonaws.mobile.config;

import android.content.Context;

public class AWSConfiguration {
    public AWSConfiguration(Context context) {
    }
}
