/*
 * Shows details of one manga source. The title comes from the launching intent, and the source
 * record is loaded asynchronously by its id. It is bound to the activity lifecycle and run on the
 * schedulers from Rx.applySchedulers. The result and any error go to SourceLoadedAction and
 * SourceLoadErrorAction, each given this activity.
 */
package com.zalsavel.mangarock.android.screens._shared.select_source;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseActivity;

import zalsavel.Logger2;
import io.reactivex.Observable;
import zalsavel.Rx;
import zalsavel.SourceLoadErrorAction;
import zalsavel.SourceLoadedAction;

public class SourceInfoActivity extends BaseActivity {

    public static final Logger2 LOG = Logger2.getInstance().withTag("SourceInfoFragment");
    private String sourceName;
    public int sourceId;
    @Bind(R.id.description_text_view) public TextView mDescriptionTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getIntent() != null) {
            // Without a source-id extra the id is -1, and that value is still used for the load
            // below.
            sourceId = getIntent().getIntExtra("source-id", -1);
            sourceName = getIntent().getStringExtra("source-name");
        }

        setTitle(sourceName);
        setContentView(R.layout.activity_source_info);
        // Binding must follow setContentView, because the description view only exists once the
        // layout is set.
        ButterKnife.bind(this);

        Observable<MangaSource> o = RepositoryManager.getInstance().getLibraryRepository().getSource(sourceId);
        o = (Observable) bindToLifecycle().call((Observable) o);
        o = (Observable) Rx.applySchedulers().call((Observable) o);
        o.subscribe(new SourceLoadedAction(this), new SourceLoadErrorAction(this));
    }
}
