package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.setting.DownloadAdvancedSettingActivity;

import io.reactivex.Observable;

import zalsavel.AppComponentHolder;
import zalsavel.ChapterDownloadPresenter;
import zalsavel.ChapterPageResult;
import zalsavel.CustomEmptyDialogClickListener;
import zalsavel.DialogHelper;
import zalsavel.DownloadHelper2;
import zalsavel.EmptyHolderRefreshRunnable;
import zalsavel.EmptyHolderRunnable;
import zalsavel.GenericViewHolder;
import zalsavel.ItemWrapper;
import zalsavel.RxTransformers;
import zalsavel.Workspace;

/**
 * Empty-state row in download detail. Which cards it shows depends on the bound ChapterPageResult.
 */
public class DownloadCustomEmptyHolder extends GenericViewHolder {
    @Bind(R.id.download_detail_empty_info)
    View mAutoInfo;
    @Bind(R.id.download_detail_empty_auto_download)
    View mAutoAction;
    @Bind(R.id.download_detail_empty_delete)
    View mDeleteCard;

    private ChapterPageResult item;

    @Override
    public final void bindData(Object rawData) {
        // rawData must be an ItemWrapper holding a ChapterPageResult, or the casts throw
        // ClassCastException.
        ItemWrapper wrapper = (ItemWrapper)rawData;
        item = (ChapterPageResult)wrapper.data;
        // The auto-download action and its info are shown together, and only when auto download is
        // off.
        byte enableAutoDownload = !item.flagA ? (byte)1 : 0;
        if (enableAutoDownload == 1) {
            mAutoAction.setVisibility(View.VISIBLE);
            mAutoInfo.setVisibility(View.VISIBLE);
        } else {
            mAutoAction.setVisibility(View.GONE);
            mAutoInfo.setVisibility(View.GONE);
        }

        // The delete card needs three things: the item is deletable, the install is not the
        // premium version, and the user is not premium. This is the same premium check that gates
        // native ads in the latest-update list.
        boolean enableAutoDeletion = false;
        if (item.flagB) {
            Workspace app = Workspace.getInstance();
            if (!app.isPremiumVersion()) {
                app = Workspace.getInstance();
                enableAutoDeletion = !app.isPremiumUser();
            }
        }

        mDeleteCard.setVisibility(enableAutoDeletion ? View.VISIBLE : View.GONE);
    }

    public DownloadCustomEmptyHolder(View itemView) {
        super(itemView);
        // Binding happens in the constructor, so the view fields are set before bindData runs.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Relies on bindData having set item. A click before binding would dereference null.
     */
    @OnClick(R.id.download_detail_empty_add_chapter)
    public void onAddChapterClick(View view) {
        // The clicked view goes to EmptyHolderRunnable along with this holder.
        DownloadHelper2.getInstance()
                .startDownload(
                        itemView.getContext(),
                        item.list.number,
                        0,
                        new EmptyHolderRunnable(this, view),
                        false,
                        0,
                        null,
                        null);
    }

    @OnClick(R.id.download_detail_empty_auto_download)
    public void onAutoDownloadClick() {
        Context context = itemView.getContext();
        Intent advancedSetting = new Intent(context, DownloadAdvancedSettingActivity.class);
        advancedSetting.putExtra("manga-id", item.list.number);
        context.startActivity(advancedSetting);
    }

    @OnClick(R.id.download_detail_empty_delete)
    public void onDeleteCardClick() {
        Context context = itemView.getContext();
        DialogHelper.showWarningDialog(context,
                R.string.common_Warning,
                R.string.download_empty_delete_alert,
                R.string.common_Delete,
                new CustomEmptyDialogClickListener(this));
    }

    /**
     * Waits 500 ms on the view's queue before the refresh runnable runs.
     */
    public static void showAfterDelay(DownloadCustomEmptyHolder holder, View view) {
        view.postDelayed(new EmptyHolderRefreshRunnable(holder), 500L);
    }

    /**
     * The dialog is dismissed before the manga's downloads are deleted; the presenter then refreshes.
     */
    public static void confirmDelete(DownloadCustomEmptyHolder holder, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Observable<Boolean> deleted = AppComponentHolder.instance.appInjector.getDownloadRepository().deleteMangaFiles(holder.item.list.number);
        deleted.compose(RxTransformers.<Boolean>getComputationTransformer())
                .subscribe(result -> holder.item.meta.refresh(false), error -> ChapterDownloadPresenter.logger.error(error, "delete all"));
    }

    public static void disableDeletion(DownloadCustomEmptyHolder holder) {
        holder.item.meta.refresh(false);
    }
}
