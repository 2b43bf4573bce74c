/*
 * Deep-link handler for survey links that starts SurveyMonkeyActivity with the surveyHash
 * parameter and an optional map of custom variables.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalsavel.mangarock.android.screens.earn_rocks.SurveyMonkeyActivity;

import java.io.Serializable;
import java.util.HashMap;

public final class SurveyDeepLinkHandler implements LinkHandler {

    @Override
    public final boolean handle(Context context, String url, String source, Serializable extras) {
        if (UrlUtils2.isSameUrlPath(url, "rofmr://survey")) {
            context.startActivity(createIntent(context, url, extras));
            return true;
        }
        return false;
    }

    @Override
    public final boolean canHandle(String url) {
        return UrlUtils2.isSameUrlPath(url, "rofmr://survey");
    }

    @Override
    public final Intent createIntent(Context context, String url, Serializable extras) {
        // The map stays null when customVariables is missing or empty.
        HashMap<String, String> map = null;
        String customVarStr = UrlUtils2.getQueryParam(url, "customVariables");
        if (!TextUtils.isEmpty(customVarStr)) {
            // Items alternate key;value;key;value...
            String[] varItems = customVarStr.split(";");
            map = new HashMap<>();
            // Splitting happens before URL-decoding, so an encoded ';' inside a key or value
            // survives as data. A trailing unpaired item is dropped, and a repeated key keeps its
            // last value. For example, a;1;b;2;a;3;c gives {a=3, b=2}.
            for (int i = 0; i + 1 < varItems.length; i += 2) {
                String key = varItems[i];
                String value = varItems[i+1];
                key = UrlUtils2.decodeUrl(key);
                value = UrlUtils2.decodeUrl(value);
                map.put(key, value);
            }
        }

        return SurveyMonkeyActivity.createIntent(context, UrlUtils2.getQueryParam(url, "surveyHash"), map);
    }

}
