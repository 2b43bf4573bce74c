/*
 * Builds a help center Intent that targets MRHelpCenterActivity and carries config() in the
 * "ZENDESK_UI_CONFIG" extra; the Intent returned by super.intent is not used.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.zendesk.MRHelpCenterActivity;

import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.guide.HelpCenterUiConfig;

public final class HelpCenterIntentBuilder extends HelpCenterUiConfig.Builder {
    @Override
    public final Intent intent(Context context, List<Configuration> list) {
        super.intent(context, list);
        Intent intent = new Intent(context, MRHelpCenterActivity.class);
        intent.putExtra("ZENDESK_UI_CONFIG", this.config());
        return intent;
    }
}
