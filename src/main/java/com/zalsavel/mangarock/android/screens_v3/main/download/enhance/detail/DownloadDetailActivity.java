package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.DownloadChapterInfo;
import zalsavel.DownloadManager;
import zalsavel.Logger;
import zalsavel.ThemeStyles;

public class DownloadDetailActivity extends BaseActivity {
    private static final Logger logger = Logger.createLogger()
            .tag("DetailDownload")
            .reset();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(ThemeStyles.getThemeRes(true));

        setContentView(R.layout.v3_layout_activity_contain_fragment);

        setSupportActionBar((Toolbar) findViewById(com.zalsavel.mangarock.android.R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle((CharSequence)null);

        Intent intent = getIntent();
        // Needs a DownloadChapterInfo under "extra-info". Without it the activity finishes and no
        // fragment is added.
        DownloadChapterInfo item =(DownloadChapterInfo) intent.getSerializableExtra("extra-info");
        if (item == null) {
            logger.info("extra item = null. finish activity");
            finish();
        } else {
            // The chapter refresh is requested before the fragment is created.
            DownloadManager.getInstance().refreshChapters(item.number);

            DownloadDetailFragment fragment = DownloadDetailFragment.newInstance(item);
            final FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            // replace keeps one detail fragment in the container when onCreate runs again.
            trans.replace(com.zalsavel.mangarock.android.R.id.container, fragment, "DownloadDetailFragment");
            trans.commit();
        }
    }
}
