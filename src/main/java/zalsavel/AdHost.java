/*
 * Supplies the Activity and Context that BaseAd's getActivity and getContext delegate to.
 */
package zalsavel;

import android.app.Activity;
import android.content.Context;

public interface AdHost {
    Activity getActivity();
    Context getContext();
}
