/*
 * Wraps the Application and nests Payload, a holder of target, source, message and JSON data.
 * Payload's public byte constructor ignores its argument and only runs the private no-arg one.
 */
package zalsavel;

import android.app.Application;

import org.json.JSONObject;

public final class SdkContext {
    public Application application;

    public SdkContext(Application application) {
        this.application = application;
    }


    public static final class Payload {
        public String target;
        public String source;
        public String message;
        public JSONObject data;

        private Payload() {}

        public Payload(byte b) {
            this();
        }
    }

}
