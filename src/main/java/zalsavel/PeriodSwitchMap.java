/*
 * Each TimePeriod ordinal gets a fixed case number 1 to 3, so switches keep working if the
 * constants are reordered; any other constant keeps the default 0.
 */
package zalsavel;

// Switch-case indices for the TimePeriod constants
public final class PeriodSwitchMap {
    public static final int[] $SwitchMap$zalsavel$TimePeriod = new int[TimePeriod.values().length];

    static {
        $SwitchMap$zalsavel$TimePeriod[TimePeriod.DAY.ordinal()] = 1;
        $SwitchMap$zalsavel$TimePeriod[TimePeriod.WEEK.ordinal()] = 2;
        $SwitchMap$zalsavel$TimePeriod[TimePeriod.MONTH.ordinal()] = 3;
    }
}
