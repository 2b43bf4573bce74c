/*
 * Base row that stores key, position, label, total and rank and serves them through MangaItem2,
 * leaving the per-depth label to subclasses.
 */
package zalsavel;

/**
 * getId returns total, so rows with the same total share an id. Subclasses must supply
 * getLabelAt.
 */
public abstract class BaseMangaRow implements MangaItem2 {
    /**
     * key has no setter here, so only subclasses or code in this package can assign it.
     */
    protected String key;
    protected int position;
    protected String label;
    protected int total;
    protected int rank;


    @Override
    public final int getId() {
        return getTotal();
    }

    @Override
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public final String getKey() {
        return key;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    /**
     * Reads the Workspace singleton on every call: in restrict mode the row shows an empty string,
     * otherwise prefs formats position and total as a range.
     */
    @Override
    public String getDisplayText() {
        final Workspace config = Workspace.getInstance();
        return config.isRestrictMode() ? "" : config.prefs.formatRange(position, total);
    }

    @Override
    public final int getRank() {
        return rank;
    }

    @Override
    public final void setRank(final int rank) {
        this.rank = rank;
    }
}
