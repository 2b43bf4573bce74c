package zalsavel;

/**
 * The periods PeriodSwitchMap maps: day, week and month.
 */
public enum TimePeriod {
    DAY,
    WEEK,
    MONTH
}
