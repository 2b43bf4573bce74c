/*
 * Receives the result of the page's getChapterName() script and asks the activity to confirm that
 * chapter against the title of the entry being picked.
 */
package zalsavel;

import android.webkit.ValueCallback;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.WebPageLoadHandler;

final class ChapterNameCallback implements ValueCallback {

    final private WebPageLoadHandler host;

    public ChapterNameCallback(WebPageLoadHandler host) {
        this.host = host;
    }

    @Override
    final public void onReceiveValue(Object value) {
        WebPageLoadHandler host = this.host;
        String resultString = (String) value;
        // Results that arrive after the activity has begun finishing are dropped, so no
        // confirmation is shown for a closing screen.
        if (!host.activity.isFinishing()) {
            TroubleShooterActivity.getLogger().debug("PICK_CHAPTER : " + resultString);
            // The entry title comes from mPickText's tag, which must hold a SelectionEntry or the
            // cast throws. The raw script result is normalized before it is shown.
            TroubleShooterActivity.showConfirmChapter(host.activity, ((SelectionEntry) host.activity.mPickText.getTag()).title, SelectionManager.normalize(resultString));
        }
    }

}
