/*
 * Receives a URL string from an Rx stream and asks CustomWebBetaActivity to load the register page
 * with it, for the activity given at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebBetaActivity;
import io.reactivex.functions.Consumer;

@SuppressWarnings("unused")
public final class CustomWebBetaStringConsumer implements Consumer<String> {

    private final CustomWebBetaActivity activity;

    public CustomWebBetaStringConsumer(CustomWebBetaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String url) {
        CustomWebBetaActivity.loadRegisterPage(activity, url);
    }
}
