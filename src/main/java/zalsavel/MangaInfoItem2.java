/*
 * Adapts a Manga to the BaseMangaRow interface by reading and writing straight through to the
 * wrapped object, so every setter changes the Manga itself rather than a copy held by the row.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

public final class MangaInfoItem2 extends BaseMangaRow {

    Manga manga;

    public MangaInfoItem2(Manga manga) {
        this.manga = manga;
    }

    @Override
    public final int getTotal() {
        return manga.getId();
    }

    @Override
    public final void setTotal(int total) {
        manga.setId(total);
    }

    @Override
    public final int getPosition() {
        // Without a source, 71 is returned as the position, and setPosition below does nothing, so
        // that value cannot be changed through this row.
        return manga.getSource() != null ? manga.getSource().getId() : 71;
    }

    @Override
    public final void setPosition(int position) {
        if (manga.getSource() != null)
            manga.getSource().setId(position);
    }

    @Override
    public final String getLabel() {
        return manga.getName();
    }

    @Override
    public final void setLabel(String label) {
        manga.setName(label);
    }

    @Override
    public final String getLabelAt(int position) {
        return position == 1 ? manga.getAuthor() : null;
    }

    @Override
    public final String getDisplayText() {
        Workspace ws = Workspace.getInstance();
        int pos = manga.getSource() != null ? manga.getSource().getId() : 71;
        int tot = manga.getId();
        // Restrict mode gives an empty string; otherwise the prefs format the pair, e.g. source id
        // 3 and manga id 120 become formatRange(3, 120).
        return ws.isRestrictMode() ? "" : ws.prefs.formatRange(pos, tot);
    }
}
