package zalsavel;

import android.view.View;
import android.widget.EditText;

import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;

/**
 * Reads neither field itself; on every click it hands both EditTexts and the clicked view to
 * AdminConfigActivity.onSaveChapterClick, manga id field first.
 */
public final class AdminChapterSaveClickListener implements View.OnClickListener {
    private final AdminConfigActivity activity;
    private final EditText chapterCountEdit;
    private final EditText mangaIdEdit;

    public AdminChapterSaveClickListener(AdminConfigActivity adminConfigActivity, EditText chapterCountEdit, EditText mangaIdEdit) {
        this.activity = adminConfigActivity;
        this.chapterCountEdit = chapterCountEdit;
        this.mangaIdEdit = mangaIdEdit;
    }

    @Override
    public final void onClick(View view) {
        AdminConfigActivity.onSaveChapterClick(this.activity, this.mangaIdEdit, this.chapterCountEdit, view);
    }
}
