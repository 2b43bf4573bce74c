// Stand-in for the Zendesk Support SDK (zendesk.support.guide.ViewArticleActivity): the article screen.
// Articles live on the Zendesk server, which is not reachable here, so the screen shows nothing.
package zendesk.support.guide;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

import zendesk.configurations.Configuration;

public class ViewArticleActivity extends AppCompatActivity {
    public static final String EXTRA_CONFIG = "ZENDESK_UI_CONFIG";

    public static Builder builder() {
        return new Builder(null);
    }

    public static Builder builder(long articleId) {
        return new Builder(articleId);
    }

    public static class Builder {
        private final Long articleId;
        private boolean contactUsButtonVisible = true;

        Builder(Long articleId) {
            this.articleId = articleId;
        }

        public Builder withContactUsButtonVisible(boolean visible) {
            this.contactUsButtonVisible = visible;
            return this;
        }

        public Configuration config() {
            return new Config(articleId, contactUsButtonVisible);
        }

        /** Opens the article with this builder's settings; the other screens' settings travel along. */
        public Intent intent(Context context, Configuration... configurations) {
            ArrayList<Configuration> all = new ArrayList<>(Arrays.asList(configurations));
            all.add(0, config());
            return new Intent(context, ViewArticleActivity.class).putExtra(EXTRA_CONFIG, all);
        }
    }

    static final class Config implements Configuration {
        final Long articleId;
        final boolean contactUsButtonVisible;

        Config(Long articleId, boolean contactUsButtonVisible) {
            this.articleId = articleId;
            this.contactUsButtonVisible = contactUsButtonVisible;
        }
    }
}
