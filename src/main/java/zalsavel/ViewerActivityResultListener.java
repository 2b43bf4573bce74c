/*
 * Result listener created when onViewerDataLoaded starts the viewer with request code 6574. It
 * keeps the helper, prompt config and context and forwards every result to onViewerActivityResult,
 * returning that method's value, which is always true.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

final class ViewerActivityResultListener implements PreferenceManager.OnActivityResultListener {
    private final ReaderHelper helper;
    private final PromptConfig promptConfig;
    private final Context context;

    public ViewerActivityResultListener(ReaderHelper readerHelper, PromptConfig promptConfig, Context context) {
        this.helper = readerHelper;
        this.promptConfig = promptConfig;
        this.context = context;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        return ReaderHelper.onViewerActivityResult(this.helper, this.promptConfig, this.context, requestCode, resultCode, intent);
    }
}
