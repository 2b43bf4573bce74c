/*
 * Each click looks up the current server source config and passes its sourceInfoLink, with null as
 * the third argument, to UrlHandlerRegistry.handleUrl for the held activity; a missing config or
 * nabSource makes the click throw.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

final class OpenSourceConfigMigrateListener implements View.OnClickListener {
    private final BaseActivity activity;

    public OpenSourceConfigMigrateListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NabSourceHolder config = (NabSourceHolder) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-nab-source-config", NabSourceHolder.class);

        String url = config.nabSource.sourceInfoLink;
        UrlHandlerRegistry.handleUrl(activity, url, null);
    }
}
