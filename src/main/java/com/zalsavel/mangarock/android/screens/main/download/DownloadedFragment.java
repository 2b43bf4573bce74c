package com.zalsavel.mangarock.android.screens.main.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.R;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.lib.downloads.DownloadReceiver;
import com.zalsavel.mangarock.android.repository.AccountRepository;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens._base.fragment.BaseMangaGridFragment;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens.manga_info.DownloadedMangaInfoActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import zalsavel.ApplySettingsListener;
import zalsavel.ClassLoaderHelper;
import zalsavel.ClassLookup;
import zalsavel.DeviceInfo;
import zalsavel.DownloadedItemsLoader;
import zalsavel.DownloadedItemsSubscriber;
import zalsavel.DownloadedMangaAdapter;
import zalsavel.EditDownloadedCallback;
import rx.Observable;
import zalsavel.EmptySourcesSubscriber;
import rx.observables.BlockingObservable;
import zalsavel.GridItem;
import zalsavel.Logger2;
import zalsavel.MangaGridAdapter;
import zalsavel.MangaPopupMenuListener;
import zalsavel.PostLoadRunnable;
import zalsavel.ReloadClickListener;
import zalsavel.Rx;
import zalsavel.UnavailableSourcesSubscriber;
import android.support.v7.app.AlertDialog;

/**
 * Grid of downloaded manga. It listens for download changes only while resumed: it registers in
 * onResume and unregisters in onPause.
 */
public class DownloadedFragment
        extends BaseMangaGridFragment implements DownloadReceiver.DownloadListener {
    private static final byte[] encodedBytes = {51, -91, -10, 5, 9, 13, -11, 9, 7, 26, -6, 16, 0, 17, 14, -62, 62, -17, 9, 13, -11, 9, 7, 26, -6, 16, 0, 17, 14, -62, 62, -13};
    private static int decodeKey = 255;
    public static final Logger2 LOG = Logger2.builder().tag("DOWNLOADED").build();
    AlertDialog dialog;
    RadioButton firstRadio;
    public Switch toggleSwitch;
    public ViewGroup containerView;
    protected MenuItem editMenuItem;
    protected MenuItem settingsMenuItem;
    public RadioButton secondRadio;
    public TextView titleText;
    private WeakReference<PopupMenu> popupMenuRef;
    public ImageView retryButton;
    public View loadingView;
    public TextView statusText;

    // Decodes an obfuscated string from encodedBytes
    private static String decodeString(int offset, int index, byte length) {
        // All three derived values come from the arguments. The output length is 15 - 2 * length,
        // so length 0 gives 15 bytes, and any length above 7 makes the array size negative.
        int current = 110 - offset * 4;
        int position = 18 - index * 14;
        int size = 15 - length * 2;
        int count = 0;
        byte[] source = encodedBytes;
        byte[] result = new byte[size];
        int last = size - 1;
        if (source == null) {
            int previous = position;
            position++;
            current = previous + last - 8;
        }

        // Each output byte is the previous one plus the next table byte minus 8. Producing size
        // bytes reads size - 1 table bytes from position onward, so position must leave that many
        // bytes in the table.
        while (true) {
            result[count] = (byte) current;
            if (count == last) {
                // This constructor maps each byte to a char whose high byte is the given 0.
                return new String(result, 0);
            }

            count++;
            byte delta = source[position];
            position++;
            current = current + delta - 8;
        }
    }

    // Dismisses the open popup menu, if any
    private void updateSectionIndexer() {
        if (this.popupMenuRef != null && this.popupMenuRef.get() != null) {
            this.popupMenuRef.get().dismiss();
            this.popupMenuRef = null;
        }

    }

    public static void logDeleteError(Throwable e) {
        LOG.error(e, "delete error");
    }

    public static DownloadedFragment newInstance() {
        return new DownloadedFragment();
    }

    private void restoreSearchQuery() {
        try {
            try {
                byte offset = (byte) encodedBytes[12];
                byte index = (byte) offset;
                ((Boolean) ClassLoaderHelper.loadClass(decodeString(offset, index, (byte) index))
                        .getMethod("\u02ca", null).invoke(null, null)).booleanValue();
            } catch (Throwable e) {
                // invoke wraps the target's exception, so the cause is rethrown to surface the
                // target's own exception.
                throw e.getCause();
            }
            // Always returns here; the banner update below is never reached
            if (1 != 0) {
                return;
            }
            if (this.containerView == null) {
                return;
            }
            this.containerView.setVisibility(ViewGroup.GONE);
            AccountRepository repository = RepositoryManager.getInstance().getAccountRepository();
            // The banner applies only when logged in, with sync on and a non-empty grid.
            if (repository.isLoggedIn() && repository.isSyncEnabled() && this.adapter != null && this.adapter.getItemCount() != 0) {
                BlockingObservable loader = BlockingObservable.from(repository.getSourceCount());
                int storageDownloads = ((Integer) loader.first()).intValue();
                // With no stored downloads, sources are refreshed and the subscriber takes over.
                if (storageDownloads == 0) {
                    Observable<Integer> availableSources = repository.refreshSources();
                    Observable boundAvailableSources = (Observable) this.bindToLifecycle().call(availableSources);
                    ((Observable) Rx.applySchedulers().call(boundAvailableSources)).subscribe(new EmptySourcesSubscriber(this));
                    return;
                }

                loader = BlockingObservable.from(repository.getAvailableSourceCount());
                int availableDownloads = ((Integer) loader.first()).intValue();
                if (availableDownloads == 0) {
                    Observable<Integer> availableSources = repository.refreshSources();
                    Observable boundAvailableSources = (Observable) this.bindToLifecycle().call(availableSources);
                    ((Observable) Rx.applySchedulers().call(boundAvailableSources)).subscribe(new UnavailableSourcesSubscriber(this, storageDownloads, availableDownloads));
                    return;
                }

                this.containerView.setVisibility(ViewGroup.VISIBLE);
                this.loadingView.setVisibility(ViewGroup.GONE);
                this.retryButton.setVisibility(ViewGroup.GONE);
                this.statusText.setVisibility(ViewGroup.VISIBLE);
                if (storageDownloads == 1) {
                    this.statusText.setText(this.getText(2131165513));
                    return;
                }
                // Shows the unavailable part of the total, e.g. 5 stored and 3 available gives 2
                // of 5. A single stored download uses the fixed text above.
                this.statusText.setText(this.getString(2131165514, storageDownloads - availableDownloads, storageDownloads));
                return;
            }
        } catch (Throwable undeclared) {
            // Checked exceptions from the reflective steps pass through unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The grid refreshes only when the info screen opened by openManga, request 9002, returns
        // result 103.
        if (requestCode != 1001 && requestCode != 1006 && requestCode == 9002 && resultCode == 103) {
            this.onRefreshRequested();
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The title is set only when hosted by MainActivity and that activity has an action bar.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            if (mainActivity.getSupportActionBar() != null) {
                mainActivity.getSupportActionBar().setTitle(2131165286);
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // A popup anchored to the layout from before the change is not left open.
        this.updateSectionIndexer();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // This item must exist in the menu built by the superclass, since findItem returns null
        // otherwise and this line would throw.
        menu.findItem(2131690147).setVisible(false);
        inflater.inflate(2131755010, menu);
        this.editMenuItem = menu.findItem(2131690133);
        this.settingsMenuItem = menu.findItem(2131690134);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            // The reflective call's result is discarded. Only its exceptions matter, and they
            // surface from onCreateView.
            try {
                byte offset = (byte) encodedBytes[12];
                byte index = (byte) offset;
                ((Boolean) ClassLoaderHelper.loadClass(decodeString(offset, index, (byte) index))
                        .getMethod("\u02ca", null).invoke(null, null)).booleanValue();
            } catch (Throwable e) {
                throw e.getCause();
            }

            // The banner setup below is never reached
            if (1 == 0) {
                this.containerView = (ViewGroup) view.findViewById(2131689795);
                View banner = inflater.inflate(2130903119, this.containerView, false);
                this.containerView.addView(banner);
                this.containerView = (ViewGroup) ButterKnife.findById(banner, 2131689759);
                this.loadingView = ButterKnife.findById(banner, 2131689760);
                this.titleText = (TextView) ButterKnife.findById(banner, 2131689761);
                this.statusText = (TextView) ButterKnife.findById(banner, 2131689763);
                this.retryButton = (ImageView) ButterKnife.findById(banner, 2131689627);
                this.retryButton.setOnClickListener(ReloadClickListener.create(this));
            }
            return view;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == 2131690134) {
            // The dialog is built once and then reused. The radios and switch are loaded from
            // DeviceInfo only on this first build, so later shows keep whatever the views hold.
            if (this.dialog == null) {
                this.dialog = new AlertDialog.Builder(this.getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert).setCancelable(true).setPositiveButton(2131165364, ApplySettingsListener.create(this)).setNegativeButton(2131165358, null).create();
                View settingsView = this.dialog.getLayoutInflater().inflate(2130903114, null);
                this.firstRadio = (RadioButton) ButterKnife.findById(settingsView, 2131689753);
                this.secondRadio = (RadioButton) ButterKnife.findById(settingsView, 2131689754);
                this.toggleSwitch = (Switch) ButterKnife.findById(settingsView, 2131689755);
                this.dialog.setView(settingsView);
                boolean secondSelected = DeviceInfo.isSecondChoiceSelected();
                this.secondRadio.setChecked(secondSelected);
                // The two radios are always set as a complementary pair.
                this.firstRadio.setChecked(!secondSelected);
                this.toggleSwitch.setChecked(DeviceInfo.isToggleEnabled());
            }

            this.dialog.show();
        } else if (itemId == 2131690133) {
            EditDownloadedMangaDialogFragment fragment;
            (fragment = new EditDownloadedMangaDialogFragment()).callback = new EditDownloadedCallback(this);
            fragment.show(this.getFragmentManager(), "editDownloadedMangas");
        }

        // Every item falls through to super, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This removal matches the registration in onResume.
        DownloadReceiver.removeDownloadListener(this);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (this.editMenuItem != null) {
            this.editMenuItem.setEnabled(this.adapter != null && this.adapter.getItemCount() > 0);
        }

        if (this.settingsMenuItem != null) {
            this.settingsMenuItem.setEnabled(this.adapter != null && this.adapter.getItemCount() > 0);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // This reloads only after a first load has finished and DeviceInfo asks for it. The first
        // load is not started here.
        if (this.dataLoaded.get() && DeviceInfo.shouldReload()) {
            this.loadData();
        }

        DownloadReceiver.addDownloadListener(this);
        // This runs on every resume and after each data update.
        this.restoreSearchQuery();
    }

    @Override
    protected final Observable<Cursor> createCursorLoader() {
        // The scroll position is saved before querying so the reloaded grid can keep its place.
        this.saveScrollPosition();
        Observable<Cursor> result = RepositoryManager.getInstance().getDownloadRepository().getDownloadedMangas(this.getQuery());
        return result;
    }

    @Override
    protected final void onDataUpdated() {
        this.restoreSearchQuery();
    }

    @Override
    public final void onDownloadChanged(int id, int progress, long bytes, int state, String name) {
        // Any download change saves the scroll position and reloads the whole grid, whatever the
        // arguments.
        this.saveScrollPosition();
        this.onRefreshRequested();
    }

    @Override
    protected final void onItemClick(View view, Object item) {
        // Any earlier popup is dismissed first, so at most one popup is tracked.
        this.updateSectionIndexer();
        PopupMenu popupMenu;
        (popupMenu = new PopupMenu(this.getContext(), view)).inflate(2131755024);
        popupMenu.setOnMenuItemClickListener(MangaPopupMenuListener.create(this, item));
        popupMenu.show();
        // The reference is weak so the fragment does not keep a closed popup alive.
        this.popupMenuRef = new WeakReference<>(popupMenu);
    }

    @Override
    protected final Class<? extends Activity> getActivityClass() {
        return DownloadedMangaFilterActivity.class;
    }

    @Override
    protected final View createEmptyView(FrameLayout layout) {
        return LayoutInflater.from(this.getContext()).inflate(2130903124, layout, false);
    }

    @Override
    protected final MangaGridAdapter createAdapter(Cursor cursor, List<GridItem> items) {
        try {
            Context context = this.getContext();
            int columnCount = this.columnCount;
            boolean additionalItems;
            try {
                byte offset = (byte) encodedBytes[12];
                // The four adapter settings are each read by reflection from the same class by
                // method name. A missing method fails with NoSuchMethodException, which is
                // rethrown.
                additionalItems = (Boolean) ClassLookup.findClass(decodeString(offset, (byte) (offset + 1), (byte) encodedBytes[12]))
                        .getMethod("\u02cf", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }

            int gridSetting;
            try {
                byte offset = (byte) encodedBytes[12];
                gridSetting = (Integer) ClassLookup.findClass(decodeString(offset, (byte) (offset + 1), (byte) encodedBytes[12]))
                        .getMethod("\u02bc", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }

            int itemSetting;
            try {
                byte offset = (byte) encodedBytes[12];
                itemSetting = (Integer) ClassLookup.findClass(decodeString(offset, (byte) (offset + 1), (byte) encodedBytes[12]))
                        .getMethod("\u141d", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }

            int styleSetting;
            try {
                byte offset = (byte) encodedBytes[12];
                styleSetting = (Integer) ClassLookup.findClass(decodeString(offset, (byte) (offset + 1), (byte) encodedBytes[12]))
                        .getMethod("\u02bb", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }

            // The argument order must match the DownloadedMangaAdapter constructor.
            return new DownloadedMangaAdapter(context, cursor, items, columnCount, additionalItems, gridSetting, itemSetting, styleSetting);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    protected final void openManga(Object item) {
        // Request code 9002 must match the check in onActivityResult.
        this.startActivityWithArgs(9002, DownloadedMangaInfoActivity.class, "manga_id", ((MangaGridAdapter.Entry) item).getMangaId(), "show_new_indicator", false, "current_tab", 1);
    }

    @Override
    protected final boolean shouldTrackScreen() {
        return true;
    }

    public final void refreshData() {
        this.loadData();
    }

    @Override
    protected final void bindCursor(Cursor cursor) {
        Context context = this.getContext();
        // Items are built from the cursor on background schedulers, bound to the fragment
        // lifecycle.
        Observable recyclerviewCards = Observable.fromCallable(new DownloadedItemsLoader(cursor, context));
        Observable result = (Observable) this.bindToLifecycle().call(recyclerviewCards);
        ((Observable) Rx.applyBackgroundSchedulers().call(result)).subscribe(new DownloadedItemsSubscriber(this, cursor));
    }

    public final void onDataLoaded(Cursor cursor, List items) {
        this.updateCursor(cursor, items);
        this.updateEmptyState();
        if (this.mRecyclerView != null) {
            // A zero delay still defers the runnable to a later turn of the message loop, after
            // this update returns.
            this.mRecyclerView.postDelayed(new PostLoadRunnable(this), 0L);
        }

    }

    @Override
    public final boolean hasAdditionalItems() {
        try {
            try {
                byte offset = (byte) encodedBytes[12];
                return (Boolean) ClassLookup.findClass(decodeString(offset, (byte) (offset + 1), (byte) encodedBytes[12]))
                        .getMethod("\u02cf", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    protected final void updateRefreshEnabled() {
    }

    @Override
    protected final void onReload() {
        this.loadData();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable passes through unchanged. The method
        // never returns normally, and its return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }

}
