/*
 * Provides an abstract full-window dialog that lists the rows of a Cursor and lets the user select
 * several of them. Subclasses supply the loader, the adapter, the empty title and the confirm
 * action. In onCreateView, the view is bound, the adapter is created with this fragment as its
 * listener, the toolbar menu is set up, and the loader stream is subscribed. The selection lives
 * in the adapter's selectedIds, and after each change updateToolbar refreshes the title, the
 * navigation icon and whether confirm is enabled.
 */
package com.zalsavel.mangarock.android.screens.main.download;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.R;
import com.zalsavel.mangarock.android.screens.BaseFullWindowDialogFragment;

import io.reactivex.Observable;
import zalsavel.ClickListeners;
import zalsavel.CursorCallback;
import zalsavel.ItemClickListener;
import zalsavel.Logger2;
import zalsavel.MenuItemListener;
import zalsavel.Rx;
import zalsavel.SelectionAdapter;

public abstract class BaseEditSelectionMangaDialogFragment
    extends BaseFullWindowDialogFragment
    implements ItemClickListener{

  private static final Logger2 selectionTag = Logger2.builder().tag("SELECTION").build();

  @Bind(R.id.toolbar) protected Toolbar mToolbar;
  @Bind(2131689802) protected RecyclerView mRecyclerView;
  protected SelectionAdapter adapter;
  protected MenuItem confirmMenuItem;

  public abstract Observable<Cursor> createLoader();

  /**
   * Always returns false, whichever menu item was clicked.
   */
  public final boolean onMenuItemClick(MenuItem item){
    if(item.getItemId()==2131690136){
      // select every row of the current cursor
      if(adapter.selectionEnabled){
        Cursor cursor = adapter.cursor;
        if(cursor!=null){
          // The loop walks from the first row to the last and leaves the cursor moved past the
          // last row. Each row's id comes from the adapter's item factory, called with -1 as the
          // position.
          for(boolean hasRow = cursor.moveToFirst(); hasRow; hasRow = cursor.moveToNext()){
            SelectionAdapter.Item selectionItem = adapter.itemFactory.create(cursor, -1);
            adapter.selectedIds.add(selectionItem.getId());
          }
          adapter.notifyDataSetChanged();
        }
      }
      // This runs even when selection is disabled or there is no cursor.
      updateToolbar();
    } else if(item.getItemId()==2131690137){
      onConfirmSelection();
    }
    return false;
  }

  public abstract void onConfirmSelection();

  public void swapCursor(Cursor cursor){
    // The adapter's current cursor state is passed back in, so the swap keeps that state.
    adapter.swapCursor(cursor, adapter.getCursorState());
    updateToolbar();
  }

  public abstract String getEmptyTitle();

  public abstract SelectionAdapter createAdapter();

  protected final void updateToolbar(){
    if(adapter.selectedIds.size()==0){
      mToolbar.setNavigationIcon(2130837897);
      mToolbar.setTitle(getEmptyTitle());
      // confirmMenuItem is still null during the first call from onCreateView, because it is
      // looked up after that call; this check covers that case.
      if(confirmMenuItem!=null) confirmMenuItem.setEnabled(false);
    } else {
      mToolbar.setNavigationIcon(2130837898);
      // For example, one selected id gives the single-item string, while five pass 5 to the format
      // string.
      String title = adapter.selectedIds.size()==1 ? getString(2131165466) : getString(2131165512, adapter.selectedIds.size());
      mToolbar.setTitle(title);
      if(confirmMenuItem!=null) confirmMenuItem.setEnabled(true);
    }
  }

  @Override
  public final void onItemClick(View view, Object o) {
    // do nothing
  }

  @Override
  public final void toggleItem(View view, Object o) {
    int id = ((SelectionAdapter.Item)o).getId();
    if(adapter.selectionEnabled){
      if(adapter.selectedIds.contains(id)){
        adapter.selectedIds.remove(id);
      } else {
        adapter.selectedIds.add(id);
      }
    }
    // The list is redrawn and the toolbar refreshed even when selection is disabled and nothing
    // changed.
    adapter.notifyDataSetChanged();
    updateToolbar();
  }

  public final void clearSelection(){
    // An empty selection closes the dialog. Otherwise the selection is cleared only if selection
    // is enabled.
    if(adapter.selectedIds.size()==0) {
      dismiss();
    } else if(adapter.selectionEnabled) {
      adapter.selectedIds.clear();
      adapter.notifyDataSetChanged();
    }
    updateToolbar();
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(2130903152, container, false);
    ButterKnife.bind(this, view);

    adapter = createAdapter();
    adapter.listener = this;
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    updateToolbar();
    mToolbar.setNavigationOnClickListener(ClickListeners.navigation(this));
    mToolbar.inflateMenu(2131755012);
    confirmMenuItem = mToolbar.getMenu().findItem(2131690137);
    mToolbar.setOnMenuItemClickListener(new MenuItemListener(this));

    // The loader is started only while the host activity is present and not finishing.
    if (getActivity() != null && !getActivity().isFinishing()){
      Observable<Cursor> cursorObservable = createLoader();
      // The stream is passed through bindToLifecycle first and then through Rx.applySchedulers,
      // before a CursorCallback built on this fragment subscribes to it.
      Observable boundStream = (Observable) bindToLifecycle().call(cursorObservable);
      ((Observable) Rx.applySchedulers().call(boundStream))
          .subscribe(new CursorCallback(this));
    }

    return view;
  }

  /**
   * This method owns the cursor it receives. It closes the cursor if the activity is gone, or if
   * the cursor is empty and the dialog is dismissed; otherwise it hands the cursor to the adapter.
   */
  public final void onLoadFinished(Cursor cursor){
    if (getActivity() == null || getActivity().isFinishing()) {
      if(cursor!=null) cursor.close();
      return;
    }
    if(cursor==null || cursor.getCount()==0) {
      if(cursor!=null) cursor.close();
      dismiss();
      return;
    }
    swapCursor(cursor);
  }

  @Override
  public void onDestroy(){
    // The adapter is null if the view was never created. Otherwise its cursor is replaced with
    // null.
    if(adapter!=null) adapter.changeCursor(null, null);
    super.onDestroy();
  }
}
