package zalsavel;

/**
 * JsonKey gives the wire names. toString is not overridden, so it returns MONTH, WEEK or DAY.
 */
public enum TimeRange {
    @JsonKey("month") MONTH,
    @JsonKey("week") WEEK,
    @JsonKey("day") DAY
}
