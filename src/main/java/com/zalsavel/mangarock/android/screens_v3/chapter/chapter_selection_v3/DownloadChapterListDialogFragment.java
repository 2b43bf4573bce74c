/*
 * Builds a download dialog whose inner list fragment receives the same five values given to
 * newInstance. The values travel through the arguments Bundle, so they survive re-creation, and
 * createFragment reads them back under the same keys. Marking and deleting are turned off here.
 */
package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3;

import android.os.Bundle;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base.BaseChapterListSelectionFragment;

import zalsavel.ForceUsedState;
import zalsavel.UrlHandlerRegistry;

/*
 * A dialog used for chapter selection downloading
 * */
public class DownloadChapterListDialogFragment extends BaseChapterListSelectionDialogFragment {
    /**
     * The key strings here must match those read back in createFragment, or the inner fragment
     * gets default values.
     */
    public static DownloadChapterListDialogFragment newInstance(ForceUsedState downloadInfo, boolean targeted, int position, String location, String baseOid) {
        DownloadChapterListDialogFragment fragment = new DownloadChapterListDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra-download-info", downloadInfo);
        args.putBoolean("extra-is-targeted", targeted);
        args.putInt("extra-position", position);
        args.putString("extra-location", location);
        args.putString("extra-base-oid", baseOid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final boolean canMark() {
        return false;
    }

    @Override
    public final boolean canDelete() {
        return false;
    }

    @Override
    public final BaseChapterListSelectionFragment createFragment() {
        // getArguments returns the Bundle set in newInstance, so this relies on the dialog having
        // been made through that factory.
        return DownloadChapterListFragment.newInstance((ForceUsedState) getArguments().getSerializable("extra-download-info"), getArguments().getBoolean("extra-is-targeted"), getArguments().getInt("extra-position"), getArguments().getString("extra-location"), getArguments().getString("extra-base-oid"));
    }

    public final void openEarnMoreRocks() {
        final String sender = null;
        // The sender is joined into the query string by string concatenation, and the resulting
        // URL goes to UrlHandlerRegistry.
        final String slug = "rofmr://earnmorerocks?sender=" + sender;
        UrlHandlerRegistry.handleUrl(context, slug, null);
    }
}
