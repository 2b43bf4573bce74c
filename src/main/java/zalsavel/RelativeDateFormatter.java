package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;

public final class RelativeDateFormatter {
    /**
     * d is elapsed seconds; months count as 30 days and a year as 360. Example: 9000 gives 2
     * hours, 40000 gives today. Any lookup or format error returns an empty string.
     */
    public static String formatRelativeDate(Context context, long d) {
        String str;
        try {
            // Negative values also land here.
            if (d < 60) {
                str = context.getString(R.string.humandate_less_than_an_hour);
            } else if (d < 3600) {
                str = context.getString(R.string.humandate_d_mins_ago, d / 60);
            } else if (d < 7200) {
                str = context.getString(R.string.humandate_1hour_ago);
            } else if (d < 36000) {
                str = context.getString(R.string.humandate_d_hour_ago, d / 3600);
            } else if (d < 86400) {
                str = context.getString(R.string.humandate_today);
            } else if (d < 172800) {
                str = context.getString(R.string.humandate_1Day);
            } else if (d < 2592000) {
                str = String.format(context.getString(R.string.humandate_XDays), d / 86400);
            } else if (d < 5184000) {
                str = context.getString(R.string.humandate_About1Month);
            } else if (d < 31104000) {
                str = String.format(context.getString(R.string.humandate_XMonths), d / 2592000);
            } else if (d < 62208000) {
                str = context.getString(R.string.humandate_About1Year);
            } else {
                str = context.getString(R.string.humandate_LongAgo);
            }
        } catch (Exception e) {
            str = "";
        }

        return str;
    }
}
