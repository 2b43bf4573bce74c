package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

/**
 * Chapter-pick listener that forwards the chosen SelectionEntry, together with the held activity,
 * to TroubleShooterActivity.onChapterItemSelected.
 */
public final class TroubleShootItemSelectListener implements TroubleShooterTypes.ChapterPickListener {
    private final TroubleShooterActivity activity;

    @Override
    public final void onChapterPicked(SelectionEntry selectionEntry) {
        TroubleShooterActivity.onChapterItemSelected(this.activity, selectionEntry);
    }

    public TroubleShootItemSelectListener(TroubleShooterActivity troubleShooterActivity) {
        this.activity = troubleShooterActivity;
    }
}
