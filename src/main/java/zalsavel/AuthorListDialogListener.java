/*
 * Detach listener for the author list dialog: when the fragment reports it was detached,
 * AuthorListFragment.hideProgress runs for the fragment captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.manga_info.list_author.AuthorListFragment;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;

public final class AuthorListDialogListener implements BaseDialogFragment.DetachListener {
    private final AuthorListFragment fragment;

    public AuthorListDialogListener(AuthorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentDetached() {
        AuthorListFragment.hideProgress(fragment);
    }
}
