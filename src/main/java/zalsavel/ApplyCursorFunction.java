package zalsavel;

import android.database.Cursor;

final class ApplyCursorFunction implements ccf {
    private final FavoriteUpdatesPresenter presenter;

    public ApplyCursorFunction(FavoriteUpdatesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object object) {
        Cursor list = (Cursor) object;
        // Sync stats are updated before the list query so the header matches this cursor.
        this.presenter.syncStats.readCursor(list);
        // The query's last flag follows groupedBySource, and the sort order comes from
        // consumeFavoritesSort().
        cbB source = this.presenter.dataManager.queryGroupedBySource(CategoryFilterManager.getInstance().consumeFavoritesSort(), CategoryFilterManager.getInstance().prefs.getBoolean("favorites-group-by-sources"), null, this.presenter.groupedBySource);
        ForcedCursorFunction mapper = new ForcedCursorFunction(this.presenter);
        ccr.ˋ(mapper, "mapper is null");
        cbB mapped = new cdC<>(source, mapper);
        // Apply the global assembly hook, if one is set.
        ccf assemblyHook = ceP.ˋॱ;
        return assemblyHook != null ? (cbB) ceP.ˎ(assemblyHook, mapped) : mapped;
    }
}
