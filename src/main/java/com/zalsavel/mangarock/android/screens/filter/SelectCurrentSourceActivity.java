/*
 * Hosts a SelectCurrentSourceFragment in the content area and returns a result saying whether the
 * user picked a different manga source. The overridden finish() does not close the screen by
 * itself. It looks up the fragment's selected source id through the library repository on a
 * lifecycle-bound stream and passes this activity to the success and error actions.
 * finishWithResult and finishWithError each end in super.finish(), which is the call that actually
 * closes the screen. The "sourceChanged" extra compares the fragment's originalSourceId with its
 * currentSourceId.
 */
package com.zalsavel.mangarock.android.screens.filter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.lib.model.MangaSource;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseActivity;

import io.reactivex.Observable;
import zalsavel.FinishWithErrorAction;
import zalsavel.FinishWithResultAction;
import zalsavel.Logger;
import zalsavel.Rx;

public class SelectCurrentSourceActivity extends BaseActivity {

    /**
     * One logger shared by every instance, tagged with the class name.
     */
    private static final Logger logger = Logger.create().tag("SelectCurrentSourceActivity");

    /**
     * Set in onCreate, either restored by tag or newly created, so finish() and the menu handler
     * can read the selection from it.
     */
    private SelectCurrentSourceFragment fragment;

    @Override
    public void finish() {
        // Look up the selected source first; the real finish happens in the callbacks
        Observable<MangaSource> ExtSource = RepositoryManager.getInstance().getLibraryRepository().getSource(this.fragment.getSelectedSourceId());
        // The stream is wrapped for lifecycle binding first and then given the schedulers from
        // Rx.applySchedulers before subscribing.
        Observable boundSource = (Observable) bindToLifecycle().call(ExtSource);
        ((Observable) Rx.applySchedulers().apply(boundSource)).subscribe(new FinishWithResultAction(this), new FinishWithErrorAction(this));
    }

    public final void finishWithResult() {
            // Builds a fresh result intent, so any extras set earlier by onOptionsItemSelected are
            // replaced by this one.
            Intent intent = new Intent();

            // True only when the selection moved, e.g. original 3 and current 5 give true, while
            // original 3 and current 3 give false.
            intent.putExtra("sourceChanged",
                    fragment.originalSourceId != fragment.currentSourceId);

            this.setResult(RESULT_OK, intent);

            // Calls the base finish directly, because this.finish() would start another lookup
            // instead of closing.
            super.finish();
    }

    public final void finishWithError(final Throwable ex) {
            logger.error(ex, "Get current source");

            // The cancelled result carries no intent, so the caller gets no "sourceChanged" extra
            // on this path.
            this.setResult(RESULT_CANCELED);

            super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // After recreation the fragment manager has already restored the fragment under this tag,
        // so reusing it avoids stacking a second copy.
        if (savedInstanceState != null) {
            this.fragment = (SelectCurrentSourceFragment)this.getSupportFragmentManager()
                    .findFragmentByTag("SelectCurrentSourceFragment");
        }

        // Still null on first launch, or when no fragment with the tag was found.
        if (this.fragment == null) {
            this.fragment = SelectCurrentSourceFragment.newInstance();

            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            // The tag added here must match the one passed to findFragmentByTag above, or restored
            // fragments would not be found.
            transaction.add(android.R.id.content, this.fragment, "SelectCurrentSourceFragment");
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Sets the same result as finishWithResult, then calls the overridden finish(), so the
            // lookup still runs and its callback sets the final result (RESULT_CANCELED if the
            // lookup fails).
            case android.R.id.home:
                Intent intent = new Intent();

                intent.putExtra("sourceChanged",
                        fragment.originalSourceId != fragment.currentSourceId);

                this.setResult(RESULT_OK, intent);

                this.finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
