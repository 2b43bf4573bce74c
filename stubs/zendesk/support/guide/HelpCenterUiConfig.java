// Stand-in for the Zendesk Support SDK (zendesk.support.guide.HelpCenterUiConfig): settings of the help center
// screen and the builder of the intent that opens it.
package zendesk.support.guide;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zendesk.configurations.Configuration;

public class HelpCenterUiConfig implements Configuration {
    public static final String EXTRA_CONFIG = "ZENDESK_UI_CONFIG";

    final List<String> labelNames;

    HelpCenterUiConfig(List<String> labelNames) {
        this.labelNames = labelNames;
    }

    public static class Builder {
        private List<String> labelNames = new ArrayList<>();

        public Builder withLabelNames(List<String> labelNames) {
            this.labelNames = new ArrayList<>(labelNames);
            return this;
        }

        public Configuration config() {
            return new HelpCenterUiConfig(labelNames);
        }

        public Intent intent(Context context, Configuration... configurations) {
            return intent(context, Arrays.asList(configurations));
        }

        public Intent intent(Context context, List<Configuration> configurations) {
            return new Intent(context, HelpCenterActivity.class).putExtra(EXTRA_CONFIG, config());
        }
    }
}
