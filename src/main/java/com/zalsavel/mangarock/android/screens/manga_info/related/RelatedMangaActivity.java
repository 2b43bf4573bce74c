/*
 * Hosts the related-manga screen for one manga id. When the launching intent carries a "manga_id"
 * extra, onCreate builds a RelatedMangaFragment for that id and places it in the content layout.
 * Without the extra it calls finishWithResult with 0 and an empty payload and shows nothing. The
 * action bar home button is sent to the back action.
 */
package com.zalsavel.mangarock.android.screens.manga_info.related;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.mikepenz.materialize.R;
import com.zalsavel.mangarock.android.screens.BaseActivity;

import java.io.Serializable;

import zalsavel.Logger2;

public class RelatedMangaActivity extends BaseActivity {
    //region Variables
    private static final Logger2 logger = Logger2.builder().tag("MANGAINFO").build();
    /**
     * Set only on the path where the extra exists, so it stays null when the activity finishes
     * early.
     */
    private RelatedMangaFragment relatedFragment;
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903084);
        if (!getIntent().hasExtra("manga_id")) {
            finishWithResult(0, new Serializable[0]);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            relatedFragment = RelatedMangaFragment.newInstance(getIntent().getIntExtra("manga_id", -1));

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Using replace means a recreated activity swaps any restored fragment in this
            // container for a freshly built one with the same tag.
            fragmentTransaction.replace(R.id.content_layout, relatedFragment, RelatedMangaFragment.class.getSimpleName());
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After handling home, control still falls through, so the return value always comes from
        // the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
