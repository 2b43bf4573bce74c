/*
 * Opens an email composer for support messages on behalf of React Native, as the module
 * "NativeEmail". The body is built from optional key-value info followed by the user's comment,
 * and a mailto intent is handed to the system chooser.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.zalsavel.mangarock.android.app.R;

import java.util.Map;

import zalsavel.BridgeConverter;
import zalsavel.Logger;

public class NativeEmailBridge extends ReactContextBaseJavaModule {
    private static final Logger LOG = Logger.createLogger().tag("RNEmail").reset();
    public NativeEmailBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeEmail";
    }

    @ReactMethod // Email
    public void showNewSupportEmail(String args, String title, String email, String subject, String comment, ReadableMap options, Promise promise){
        // Nothing is sent and the promise is rejected when there is no current activity.
        if (getCurrentActivity() != null) {
            StringBuilder builder = new StringBuilder();
            if (options != null) {

                Map<String, Object> infoList = BridgeConverter.toJavaMap(options);
                // Each entry becomes a "key: value" line, so {device: phone} gives "device:
                // phone". A blank line separates the block from the comment, and the lines follow
                // the converted map's iteration order.
                for (String key : infoList.keySet()) {
                    builder.append(key).append(": ").append(infoList.get(key)).append("\n");
                }
                builder.append("\n");
            }
            builder.append(comment);

            // ACTION_SENDTO with a mailto: URI addresses the given email; the subject and the
            // composed body go in as extras.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(new StringBuilder().append("mailto:").append(email).toString()));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
            getCurrentActivity().startActivity(Intent.createChooser(intent, getCurrentActivity().getString(R.string.email_support_dialog_chooser)));
            // Resolves true once the chooser is launched, not when the email is sent.
            promise.resolve(true);
        } else {
            promise.reject("NO_ACTIVITY", "No current activity");
        }
    }
}
