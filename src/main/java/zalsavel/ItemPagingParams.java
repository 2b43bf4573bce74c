package zalsavel;

/**
 * Places ads as single grid items: the next ad comes a random number of lines, between min and
 * max, after the base position; the first ad may be forced to an earlier line.
 */
public final class ItemPagingParams implements PagingParams {
    private final int min;
    private final int max;
    private final int firstLine;
    private final int column;
    private final int adType;
    private int count;

    public ItemPagingParams(int min, int max, int firstLine, int column, int adType) {
        this.min = min;
        this.max = max;
        this.firstLine = firstLine;
        this.column = column;
        this.adType = adType;
    }

    @Override
    public final Slot nextSlot(int rem, int colWidth, int span) {
        int lines = RandomUtil.nextSeededInt(count, min, max);
        if (count == 0 && firstLine >= 0 && firstLine < lines) {
            lines = firstLine;
        }
        // A negative column leaves the ad in the column where the line starts.
        int col = column >= 0 && column < span ? column : 0;
        return new Slot(colWidth, col, lines * span + rem + col, adType);
    }

    @Override
    public final void increment() {
        ++count;
    }

    @Override
    public final void reset() {
        count = 0;
    }
}
