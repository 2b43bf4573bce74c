/*
 * Picks ad positions: each nextSlot draws an offset from RandomUtil, and increment or reset moves
 * the count that decides whether the generator is reseeded.
 */
package zalsavel;

public final class SlotPicker implements PagingParams {

    private int total;
    private int interval;
    private int fixedPosition;

    private int count;
    private int adType;

    public SlotPicker(int total, int interval, int fixedPos, int adType) {
        this.total = total;
        this.interval = interval;
        this.fixedPosition = fixedPos;
        this.count = 0;
        this.adType = adType;
    }

    @Override
    public final Slot nextSlot(int rem, int colWidth, int span) {
        int off = RandomUtil.nextSeededInt(count, total, interval);
        // On the first slot only, a fixedPosition below the drawn offset wins; offset 5 and
        // fixedPosition 2 give 2, and then span 3 with rem 1 gives 2*3+1 = 7.
        if (count == 0 && fixedPosition >= 0 && fixedPosition < off) {
            // force first fixed position
            off = fixedPosition;
        }
        return new Slot(span, 0, off * span + rem, adType);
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
