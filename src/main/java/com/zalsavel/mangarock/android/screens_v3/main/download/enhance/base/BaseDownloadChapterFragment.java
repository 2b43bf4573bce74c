package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.base;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base_mvp.BaseMangaListFragment;

import zalsavel.AdapterContext;
import android.support.v7.app.AlertDialog;
import zalsavel.ChapterDownloadListeners;
import zalsavel.DialogHelper;
import zalsavel.DownloadChapterDialogListener;
import zalsavel.PrefUtils;
import zalsavel.PresenterContract;

/**
 * Shared base for download chapter lists. Swipe refresh is off and canShowList always returns
 * false.
 */
public abstract class BaseDownloadChapterFragment
        extends BaseMangaListFragment
        implements ChapterDownloadListeners.RefreshListener {
    @Override
    public final boolean supportsSwipeRefresh() {
        return false;
    }

    @Override
    public final boolean canShowList(AdapterContext context) {
        return false;
    }

    @Override
    public final int getPageSize() {
        return getResources().getDimensionPixelOffset(R.dimen.common_dimen_44dp);
    }

    @Override
    public final int getErrorViewId() {
        return 0;
    }

    /**
     * availableSpace is formatted into the message string. The positive button carries mangaId and
     * chapterId to DownloadChapterDialogListener. The negative button has no listener, so it only
     * closes the dialog.
     */
    public final void showDeleteDialog(int mangaId, int chapterId, long availableSpace) {
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(context);
        builder.setTitle(builder.getContext().getText(R.string.download_delete_dialog_title));
        String message = context.getString(R.string.download_delete_dialog_message,
                availableSpace);
        builder.setMessage(message);
        DialogInterface.OnClickListener positive = new DownloadChapterDialogListener(this,
                mangaId, chapterId);
        builder.setPositiveButton(builder.getContext().getText(R.string.menu_chapter_selection_Mark_As_Unread), positive);
        builder.setNegativeButton(builder.getContext().getText(R.string.common_Ok), null);
        builder.show();
    }

    @Override
    public final void showMarkUnreadFeedback() {
        // A stored theme value of 1 picks the dark icon. Any other value, including the default 0,
        // picks the light one.
        int imgRes = PrefUtils.getInt("app-theme-config-value", 0) == 1 ? R.drawable.vector_ic_hud_check_dark : R.drawable.vector_ic_hud_check_light;
        ((BaseActivity) activity).showProgressDialog(ContextCompat.getDrawable(context, imgRes),
                getString(R.string.mark_un_read_n_chapter, 1), -1, false);
    }

    /**
     * Passes false, unlike applySort in the latest-update list, which passes true.
     */
    @Override
    public void reload() {
        PresenterContract.Presenter presenter = (PresenterContract.Presenter) getPresenter();
        presenter.load(false);
    }

    /**
     * The dialog and which arguments are not used. Only the ids from the dialog reach the
     * presenter.
     */
    public static void onDeleteConfirmed(BaseDownloadChapterFragment fragment, int mangaId, int chapterId, DialogInterface dialogInterface, int which) {
        ((ChapterDownloadListeners.ProgressListener) fragment.getPresenter()).markChapterUnread(mangaId, chapterId, true);
    }
}
