/*
 * Runs the main downloads screen on top of the shared list fragment, supplying its adapter,
 * presenter and options menu and keeping a bottom bar that shows two slot counts. The edit and
 * search menu items unregister the view model's event bus before opening their dialogs, and the
 * static callbacks below register it again and reload the list. Sort changes are written to a
 * stored int option and then trigger a reload. The bottom-bar update must run on the main thread,
 * so calls from other threads are reposted through the activity.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.base.BaseDownloadFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.edit.DownloadEditDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.search.DownloadSearchDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.slot.DownloadSlotActivity;

import java.util.Arrays;

import zalsavel.DownloadActionListener;
import zalsavel.DownloadItemMoveListener;
import zalsavel.DownloadListAdapter;
import zalsavel.DownloadListPresenter;
import zalsavel.DownloadMainAdapter2;
import zalsavel.DownloadMainEditAction;
import zalsavel.DownloadMainDeleteAction;
import zalsavel.DownloadMainTabListener;
import zalsavel.ActivityClickListener2;
import zalsavel.AppBarHost;
import zalsavel.BaseViewModel;
import zalsavel.DialogHelper;
import zalsavel.GiftAdConfig;
import zalsavel.AppComponentHolder;
import zalsavel.PrefUtils;
import zalsavel.Logger;
import zalsavel.GiftController;
import zalsavel.UpdateBottomBarTask;

public class DownloadMainFragment extends BaseDownloadFragment implements DownloadActionListener, DownloadItemMoveListener {
    private static final Logger log = Logger.createLogger().tag("DownloadMainFragment").reset();

    private MenuItem editItem, searchItem;

    private TextView secondaryText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        // Dropping the cached text view makes the next onItemMoved on a new instance inflate and
        // attach a fresh bottom bar.
        secondaryText = null;
        FragmentActivity activity = getActivity();
        if (activity instanceof AppBarHost) {
            ((AppBarHost) activity).setExpanded(false);
        }
        super.onDestroy();
    }

    @Override
    public boolean shouldLoadInitial() {
        return true;
    }

    @Override
    public DownloadListAdapter createAdapter() {
        return new DownloadMainAdapter2(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new DownloadListPresenter();
    }

    @Override
    public final void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        super.inflateBinding(inflater, container);
        // The presenter binding is set only when createViewModel returned a DownloadListPresenter,
        // which this class always does.
        if (binding.getViewModel() instanceof DownloadListPresenter) {
            binding.setPresenter((DownloadListPresenter) binding.getViewModel());
        }
    }

    @Override
    public void updateMenuVisibility() {
        if (binding != null && binding.recyclerView != null) {
            DownloadListAdapter adapter = (DownloadListAdapter) binding.recyclerView.getAdapter();
            // A missing adapter counts as empty, so edit and search are both hidden and disabled
            // until at least one item is shown.
            boolean enable = adapter != null && adapter.getItemCount() > 0;

            if (editItem != null) {
                editItem.setVisible(enable);
                editItem.setEnabled(enable);
            }

            if (searchItem != null) {
                searchItem.setVisible(enable);
                searchItem.setEnabled(enable);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.all_download, menu);

        // Both items are kept so that updateMenuVisibility, which also runs after each showItems,
        // can toggle them later.
        editItem = menu.findItem(R.id.action_edit);
        searchItem = menu.findItem(R.id.action_search_main);

        Activity activity = getActivity();
        // The gift item is handed to the activity only while it is alive and acts as a gift
        // listener; its visibility follows the server config read by isGiftEnabled.
        if (activity != null && !activity.isFinishing() && activity instanceof GiftController.GiftListener) {
            GiftController.GiftListener listener = (GiftController.GiftListener) activity;
            listener.onGiftCountChanged(R.id.action_surprised_gift);
            listener.onGiftVisibilityChanged(isGiftEnabled());
        }
        updateMenuVisibility();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_edit:
                final DownloadEditDialogFragment dialogFragment = new DownloadEditDialogFragment();
                // The event bus stays off while the dialog is open; onEditFinished below, which
                // takes this fragment and dialog pair, registers it again.
                dialogFragment.show(getFragmentManager(), "DownloadEditDialog");
                dialogFragment.listener = new DownloadMainEditAction(this, dialogFragment);
                binding.getViewModel().unregisterEventBus();
                result = true;
                break;
            case R.id.action_search_main:
                DownloadSearchDialogFragment dial = new DownloadSearchDialogFragment();
                // Same pairing as the edit case: onSearchDismissed registers the bus again and
                // reloads.
                binding.getViewModel().unregisterEventBus();
                dial.show(getFragmentManager(), "DownloadSearch");
                dial.listener = new DownloadMainDeleteAction(this);
                result = true;
                break;
            case R.id.action_surprised_gift:
                FragmentActivity activity = getActivity();
                if (activity instanceof GiftController.GiftListener) {
                    ((GiftController.GiftListener) activity).onGiftClosed();
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    protected boolean isGiftEnabled() {
        try {
            // Any failure along this chain, including a missing config or a null nested field,
            // lands in the catch and hides the gift.
            GiftAdConfig giftAdConfig = (GiftAdConfig) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-gift-config", GiftAdConfig.class);
            return giftAdConfig.giftConfig.giftPositions.downloads.enabled;
        } catch (Exception e) {
            log.error(e, "load gift downloaded error");
            return false;
        }
    }

    /**
     * Clicked to change sort order
     */
    @Override
    public void onAction() {
        // The stored sort option is passed as the current choice; onSortOrderChanged writes the
        // new one back under the same key.
        int originalSort = AppComponentHolder.instance.appInjector.getRecordMarkerJ().getInt("downloaded-sort-by-option");

        DialogHelper.showDownloadSortByDialog(getContext(), Arrays.asList(2, 0, 1), originalSort, new DownloadMainTabListener(this));
    }

    @Override
    public final void onItemMoved(int lastTitle, int dl_left) {
        FragmentActivity activity = getActivity();
        // Skipped once the fragment is detached or the activity is finishing, so no views are
        // built for a dead screen.
        if (activity != null && !activity.isFinishing() && isAdded()) {
            log.warn("updateBottomBar on thread " + Thread.currentThread().getName(), new Object[0]);

            if (Looper.myLooper() != Looper.getMainLooper()) {
                // Reposted to the UI thread because the views below may only be touched there.
                activity.runOnUiThread(new UpdateBottomBarTask(this, lastTitle, dl_left));
            } else {
                // The bottom bar is inflated and attached once and then reused; if inflation fails
                // the method returns and nothing is updated.
                if (secondaryText == null) {
                    View child;
                    try {
                        child = View.inflate(activity, R.layout.v3_item_download_secondary_bar, null);
                    } catch (Exception e1) {
                        log.info("updateBottomBar inflate child " + e1, new Object[0]);
                        return;
                    }
                    secondaryText = (TextView) child.findViewById(R.id.secondary_text);

                    if (activity instanceof AppBarHost) {
                        ((AppBarHost) activity).setBottomView(child);
                    }

                    final int themeColor = PrefUtils.getInt("app-theme-config-value", 0);
                    // Only stored theme value 1 picks the dark divider color; any other value,
                    // including the default 0, picks the light one.
                    boolean isDark = (themeColor == 1);
                    child.findViewById(R.id.secondary_divider).setBackgroundColor(isDark ? ContextCompat.getColor(activity, R.color.neutral3_dark) : ContextCompat.getColor(activity, R.color.neutral3_light));

                    child.setOnClickListener(new ActivityClickListener2(activity));
                }

                // Clamps the first count to the second, e.g. lastTitle 5 and dl_left 7 becomes 5
                // of 5, which then takes the branch below.
                if (dl_left > lastTitle) {
                    dl_left = lastTitle;
                }

                int scolor;
                // Equal counts read attribute index 36 of MRStyle, falling back to warning_dark;
                // otherwise index 33 with a text_muted_light fallback.
                if (dl_left == lastTitle) {
                    TypedArray a = activity.obtainStyledAttributes(R.styleable.MRStyle);
                    scolor = a.getColor(36, ContextCompat.getColor(activity, R.color.warning_dark));
                    a.recycle();
                } else {
                    TypedArray a = activity.obtainStyledAttributes(R.styleable.MRStyle);
                    scolor = a.getColor(33, ContextCompat.getColor(activity, R.color.text_muted_light));
                    a.recycle();
                }

                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.v3_vector_ic_download_arrow);
                //noinspection ConstantConditions
                drawable.setColorFilter(new PorterDuffColorFilter(scolor, PorterDuff.Mode.SRC_IN));
                secondaryText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                secondaryText.setTextColor(scolor);
                secondaryText.setText(getString(R.string.downloaded_bottom_bar_Free_slot_used_n, dl_left, lastTitle));

                // The app bar is expanded only when dl_left is non-zero, e.g. 0 of 5 collapses it
                // and 2 of 5 expands it.
                if (activity instanceof AppBarHost) {
                    ((AppBarHost) activity).setExpanded(dl_left != 0);
                }
            }
        }
    }

    public static void onEditFinished(DownloadMainFragment fragment, DownloadEditDialogFragment dialog) {
        // The list is reloaded only if the dialog recorded a selection; the bus is registered
        // again either way.
        if (dialog.selectedCount > 0) {
            fragment.binding.getViewModel().loadData(false);
        }

        fragment.binding.getViewModel().registerEventBus();
    }

    public static void onSearchDismissed(DownloadMainFragment fragment) {
        fragment.binding.getViewModel().registerEventBus();
        // A search dismissal always reloads, since the dialog's delete action may have changed the
        // list.
        fragment.binding.getViewModel().loadData(false);
    }

    public static void onSortOrderChanged(DownloadMainFragment fragment, int sortOrder) {
        // The option is persisted first so the reload, with its flag set to true, reads the new
        // order.
        AppComponentHolder.instance.appInjector.getRecordMarkerJ().putInt("downloaded-sort-by-option", sortOrder);
        fragment.binding.getViewModel().loadData(true);
    }

    public static void refreshBottomBar(DownloadMainFragment fragment, int lastTitle, int dl_left) {
        fragment.onItemMoved(lastTitle, dl_left);
    }

    public static void openSlotActivity(Activity activity, View view) {
        // The clicked view is not used; every click opens the slot screen.
        Intent intent = new Intent(activity, DownloadSlotActivity.class);
        activity.startActivity(intent);
    }
}
