/*
 * Provides a full-window search dialog that hosts a child search fragment and drives it from a
 * toolbar SearchView. A subclass supplies the child through createSearchFragment, and that child
 * must implement SearchHost. The dialog links itself to the child as its controller and forwards
 * queries through onSearch. Typing schedules a debounced search through a Handler message, while
 * submitting searches at once and records the text in the shared SearchHistory. The current query
 * lives in searchText, which both paths read and which is saved and restored across recreation.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.views.RecentSearchView;
import com.galrilin.baseui.R;

import java.lang.reflect.Field;

import zalsavel.AdAction;
import zalsavel.ContextSearchClickListener;
import zalsavel.Logger;
import zalsavel.SearchHistory;

public abstract class BaseContextSearchDialogFragment extends BaseFullWindowDialogFragment implements AdAction {

    private static final Logger log = Logger.createLogger().tag("CONTEXTSEARCH").reset();

    /**
     * The child fragment that performs searches. It is assigned in onAttach and replaced in
     * onActivityCreated when a restored child already exists.
     */
    protected SearchHost searchHost;

    @Bind(com.zalsavel.mangarock.android.R.id.toolbar)
    protected Toolbar mToolbar;
    @Bind(R.id.recent_search_view)
    RecentSearchView mRecentSearchView;

    /**
     * The latest query text, updated on every change and on every non-empty submit. The Handler
     * reads it when a message arrives, so a debounced search uses the text current at delivery
     * time, not at scheduling time.
     */
    String searchText;

    public BaseContextSearchDialogFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key, so a recreated dialog keeps its last query.
        outState.putString("init-search-text", searchText);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A new child is created on every attach. The cast throws ClassCastException if the
        // subclass returns a fragment that does not implement SearchHost.
        Fragment f = createSearchFragment();
        searchHost = (SearchHost) f;
        searchHost.setHostController(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation the child fragment manager has already restored the old child into the
        // container. Reusing and relinking it keeps its state, while adding the freshly created
        // one would put a second child in the same container.
        Fragment f = getChildFragmentManager().findFragmentById(com.zalsavel.mangarock.android.R.id.container);
        if (f == null) {
            getChildFragmentManager().beginTransaction().add(com.zalsavel.mangarock.android.R.id.container, (Fragment) searchHost).commit();
        } else {
            searchHost = (SearchHost) f;
            searchHost.setHostController(this);
        }
        // Assigned after the super call, once the dialog exists, so it takes precedence over an
        // animation set during that call.
        getDialog().getWindow().getAttributes().windowAnimations = com.zalsavel.mangarock.android.app.R.style.ContextSearchDialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state. On first creation searchText stays null,
        // which TextUtils.isEmpty treats as empty.
        if (savedInstanceState != null)
            searchText = savedInstanceState.getString("init-search-text");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.zalsavel.mangarock.android.app.R.layout.v3_frag_search_dialog, container, false);
        ButterKnife.bind(this, rootView);

        mToolbar.setNavigationOnClickListener(new ContextSearchClickListener(this));
        mToolbar.inflateMenu(com.zalsavel.mangarock.android.app.R.menu.context_search_dialog);
        MenuItem searchItem = mToolbar.getMenu().findItem(com.zalsavel.mangarock.android.app.R.id.action_search);

        final SearchView searchView = (SearchView) searchItem.getActionView();

        mRecentSearchView.setSearchView(searchView);

        searchView.setQueryHint(getQueryHint());
        // Max width is the full screen width so the field spans the toolbar.
        // onConfigurationChanged recomputes it after rotation.
        searchView.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        // Turning off iconify-by-default and expanding the item opens the dialog straight into an
        // editable search field.
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        searchItem.expandActionView();

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Expanding refreshes the recent list. The keyboard is hidden only when a query
                // already exists, for example one restored from saved state.
                mRecentSearchView.updateRecentSearches();
                if (!TextUtils.isEmpty(searchText)) {
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).hideKeyboard(searchView);
                    }
                }
                return false;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search item closes the whole dialog. This is skipped when the
                // activity is gone or finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    dismiss();
                }
                return false;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // An empty submit only refreshes the recent list and returns true, so the
                // SearchView does no further handling.
                if (TextUtils.isEmpty(s)) {
                    mRecentSearchView.updateRecentSearches();
                } else {
                    mRecentSearchView.setVisibility(View.GONE);
                    searchText = s;
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).hideKeyboard(searchView);
                    }
                    // Cancels any pending debounced search so the same text is not searched twice,
                    // then searches at once and records the text through execute.
                    handler.removeMessages(1);
                    searchHost.onSearch(s);
                    execute();
                    // Returning false lets the SearchView run its default submit handling.
                    return false;
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                searchText = s;
                // Clearing the text cancels a pending search and shows the recent list instead.
                if (TextUtils.isEmpty(s)) {
                    handler.removeMessages(1);
                    mRecentSearchView.updateRecentSearches();
                } else {
                    mRecentSearchView.setVisibility(View.GONE);
                    // Each keystroke cancels the pending message and schedules a new one 500 ms
                    // out, so only a pause triggers a search. For example, typing a and then b 200
                    // ms apart leaves one search for "ab" at about 700 ms.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 500);
                }
                return true;
            }
        });

        // These are cosmetic tweaks that reach SearchView internals by id and TextView's cursor
        // field by reflection. Any failure is only logged and the default look remains.
        try {
            View plate = searchView.findViewById(com.zalsavel.mangarock.android.R.id.search_plate);
            plate.setBackgroundColor(Color.TRANSPARENT);

            View mag = searchView.findViewById(com.zalsavel.mangarock.android.R.id.search_mag_icon);
            // Zero-size layout params hide the magnifier icon while leaving it in the layout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            mag.setLayoutParams(params);

            EditText search = (EditText) searchView.findViewById(com.zalsavel.mangarock.android.R.id.search_src_text);
            Field mf = TextView.class.getDeclaredField("mCursorDrawableRes");
            mf.setAccessible(true);

            mf.set(search, com.zalsavel.mangarock.android.app.R.drawable.shape_edit_text_cursor);

            // Reads a color at a fixed index of the style array, falling back to a color resource.
            // The array is recycled right after this single read.
            TypedArray styledAttributes = context.obtainStyledAttributes(com.zalsavel.mangarock.android.app.R.styleable.MRStyle);
            int textMuted_light = styledAttributes.getColor(33, ContextCompat.getColor(context, com.zalsavel.mangarock.android.app.R.color.text_muted_light));
            styledAttributes.recycle();

            search.setHintTextColor(textMuted_light);

        } catch (Exception e) {
            log.error(e, "cannot make transparent search line");
        }

        // Shows the recent list before any query has been typed.
        mRecentSearchView.updateRecentSearches();

        return rootView;
    }

    @Override
    public final void execute() {
        // Records non-empty text only. It runs after each non-empty submit.
        if (!TextUtils.isEmpty(searchText))
            SearchHistory.getInstance().addRecentSearch(searchText);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The action view is looked up again because no reference to it is kept. Its width is
        // refreshed from the new display metrics.
        SearchView searchView = (SearchView) mToolbar.getMenu().findItem(com.zalsavel.mangarock.android.app.R.id.action_search).getActionView();
        searchView.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
    }

    @Override
    public void onDestroyView() {
        // Removes pending debounced searches before the view is destroyed, so none fires after
        // teardown.
        handler.removeMessages(1);
        super.onDestroyView();
    }

    public static void dismissFromNav(BaseContextSearchDialogFragment fragment, View view) {
        // Dismisses the given dialog fragment.
        fragment.dismiss();
    }

    /**
     * Delivers the debounced search, calling onSearch with searchText as it stands when the
     * message arrives.
     */
    Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            searchHost.onSearch(searchText);
        }
    };

    /**
     * Search host. This is the actual search operator.
     */
    public interface SearchHost {
        /**
         * Called on every attach, and again when a restored child is reused.
         */
        void setHostController(AdAction adAction);

        /**
         * Called both after the debounce delay and on submit with the current query text.
         */
        void onSearch(String searchText);
    }

    /**
     * Must return a Fragment that implements SearchHost, because onAttach casts it.
     */
    public abstract Fragment createSearchFragment();

    /**
     * Used as the SearchView's query hint.
     */
    protected abstract String getQueryHint();
}
