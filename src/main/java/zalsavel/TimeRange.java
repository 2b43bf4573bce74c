/*
 * Time ranges whose Gson names are the lowercase words month, week and day.
 */
package zalsavel;

import com.google.gson.annotations.SerializedName;

public enum TimeRange {
    @SerializedName("month") MONTH,
    @SerializedName("week") WEEK,
    @SerializedName("day") DAY
}
