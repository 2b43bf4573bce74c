package com.zalsavel.mangarock.android.manga_info.list_author;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Author;
import com.zalsavel.mangarock.android.manga_info.list_author.search.AuthorListSearchDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.BaseMangaGridFragment;

import java.util.ArrayList;
import java.util.List;

import zalsavel.AuthorItem;
import zalsavel.AuthorListAdapter;
import zalsavel.AuthorListDialogListener;
import zalsavel.AuthorListModel;
import zalsavel.AbstractMasterAdapter;
import zalsavel.PresenterContract;
import zalsavel.ReportIssueHelper;

public class AuthorListFragment extends BaseMangaGridFragment
{
    /**
     * These keys are read back in onCreate and by the report and search actions.
     */
    public static AuthorListFragment newInstance(ArrayList<Author> authors, String oid, String name)
    {
        AuthorListFragment fragment = new AuthorListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list_author", authors);
        bundle.putString("oid", oid);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected AuthorListModel presenter;
    @Override public final PresenterContract.Presenter getPresenter()
    {
        return presenter;
    }


    /**
     * createPresenter runs from the constructor, before any subclass field initializers. Overrides
     * may only assign presenter and must not read their own fields.
     */
    public AuthorListFragment() {
        initPresenter();
    }

    public void initPresenter() {
        presenter = new AuthorListModel(this);
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The arguments must hold a non-null list under this key. An empty list gives the
        // presenter no items.
        List<Author> authors = (ArrayList<Author>) getArguments().getSerializable("list_author");
        // Wrap every author into a list item for the presenter
        ArrayList<AuthorItem> items = new ArrayList<>();
        for (int i = 0; i < authors.size(); i++) {
            items.add(new AuthorItem(authors.get(i)));
        }
        presenter.setAuthors(items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View layout = super.onCreateView(inflater, container, savedInstanceState);

        RecyclerView recyclerView = ButterKnife.findById(layout, R.id.recycler_view);
        // Padding is horizontal only; for example, 16dp is 48 px at density 3.0.
        int padding = getResources().getDimensionPixelSize(R.dimen.common_16dp);
        recyclerView.setPadding(padding, 0, padding, 0);
        return layout;
    }

    @Override public final AbstractMasterAdapter getDataAdapter()
    {
        return new AuthorListAdapter(activity, null, null);
    }

    /**
     * Returns a pixel size, not a count: 118dp is 236 px at density 2.0.
     */
    @Override public final int getPageSize()
    {
        return getResources().getDimensionPixelOffset(R.dimen.common_118dp);
    }

    @Override public final int getLoadState()
    {
        // Also a pixel size: 85dp is 170 px at density 2.0.
        return getResources().getDimensionPixelOffset(R.dimen.common_85dp);
    }

    /**
     * 0 is never a valid resource id.
     */
    @Override public final int getErrorViewId()
    {
        return 0;
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.v3_author_menu, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_report:
                ReportIssueHelper.reportIssue((BaseActivity) activity, ReportIssueHelper.authorListType, new String[]{
                        getArguments().getString("name")
                }, getArguments().getString("oid"));
                return true;
            case R.id.action_search:
                // show commits its transaction asynchronously, so the listener set on the next
                // line is in place before the dialog's lifecycle runs.
                AuthorListSearchDialogFragment searchDialogFragment = AuthorListSearchDialogFragment.newInstance((ArrayList<Author>) getArguments().getSerializable("list_author"));
                searchDialogFragment.show(getFragmentManager(), "SEARCH");
                searchDialogFragment.listener = new AuthorListDialogListener(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the progress dialog shown while searching; the list is not reloaded.
     */
    public static void hideProgress(AuthorListFragment fragment)
    {
        fragment.restoreOrientation();
    }
}
