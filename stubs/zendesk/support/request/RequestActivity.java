// Stand-in for the Zendesk Support SDK (zendesk.support.request.RequestActivity): the ticket screen. Tickets
// live on the Zendesk server, which is not reachable here, so the screen shows nothing.
package zendesk.support.request;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;

public class RequestActivity extends AppCompatActivity {
    public static final String EXTRA_CONFIG = "ZENDESK_UI_CONFIG";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private List<CustomField> customFields;
        private String requestId;

        public Builder withCustomFields(List<CustomField> customFields) {
            this.customFields = customFields;
            return this;
        }

        public Builder withRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Configuration config() {
            return new Config(customFields, requestId);
        }

        public Intent intent(Context context) {
            return new Intent(context, RequestActivity.class).putExtra(EXTRA_CONFIG, config());
        }
    }

    static final class Config implements Configuration {
        final List<CustomField> customFields;
        final String requestId;

        Config(List<CustomField> customFields, String requestId) {
            this.customFields = customFields;
            this.requestId = requestId;
        }
    }
}
