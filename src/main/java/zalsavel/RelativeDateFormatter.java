/*
 * Turns an elapsed time in seconds into a short localised phrase, chosen from string resources by
 * fixed thresholds.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;

public final class RelativeDateFormatter {
    /**
     * Takes elapsed seconds; months count as 30 days and a year as 360. Example: 9000 gives 2
     * hours, 40000 gives today. Any lookup or format error returns an empty string.
     */
    public static String formatRelativeDate(Context context, long elapsedSeconds) {
        String text;
        try {
            // Under a minute, including negative input, uses the less-than-an-hour text rather
            // than a count of minutes.
            if (elapsedSeconds < 60) {
                text = context.getString(R.string.humandate_less_than_an_hour);
            } else if (elapsedSeconds < 3600) {
                // Minutes and hours are whole numbers rounded down: 150 seconds gives 2 minutes
                // and 35999 gives 9 hours.
                text = context.getString(R.string.humandate_d_mins_ago, elapsedSeconds / 60);
            } else if (elapsedSeconds < 7200) {
                text = context.getString(R.string.humandate_1hour_ago);
            } else if (elapsedSeconds < 36000) {
                text = context.getString(R.string.humandate_d_hour_ago, elapsedSeconds / 3600);
            } else if (elapsedSeconds < 86400) {
                // From 10 hours up to a full day the text is always today, with no count.
                text = context.getString(R.string.humandate_today);
            } else if (elapsedSeconds < 172800) {
                text = context.getString(R.string.humandate_1Day);
            } else if (elapsedSeconds < 2592000) {
                // Days and months go through String.format with the default locale rather than
                // getString arguments. Example: 200000 seconds gives 2 days.
                text = String.format(context.getString(R.string.humandate_XDays), elapsedSeconds / 86400);
            } else if (elapsedSeconds < 5184000) {
                text = context.getString(R.string.humandate_About1Month);
            } else if (elapsedSeconds < 31104000) {
                // Example: 6000000 seconds divided by 2592000 gives 2 months.
                text = String.format(context.getString(R.string.humandate_XMonths), elapsedSeconds / 2592000);
            } else if (elapsedSeconds < 62208000) {
                text = context.getString(R.string.humandate_About1Year);
            } else {
                text = context.getString(R.string.humandate_LongAgo);
            }
        } catch (Exception e) {
            text = "";
        }

        return text;
    }
}
