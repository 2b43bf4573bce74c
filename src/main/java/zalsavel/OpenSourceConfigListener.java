/*
 * On each click, reads the server source config afresh and hands its sourceInfoLink to
 * UrlHandlerRegistry.handleUrl with a null third argument; the config and its nabSource must
 * exist, or the click throws.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

final class OpenSourceConfigListener implements View.OnClickListener {
    private final BaseActivity activity;

    public OpenSourceConfigListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NabSourceHolder config = (NabSourceHolder) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-nab-source-config", NabSourceHolder.class);

        String url = config.nabSource.sourceInfoLink;
        UrlHandlerRegistry.handleUrl(activity, url, null);
    }
}
