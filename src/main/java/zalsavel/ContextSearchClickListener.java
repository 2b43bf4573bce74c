/*
 * Click listener that forwards each click to BaseContextSearchDialogFragment.dismissFromNav, along
 * with the fragment given at construction and the clicked view. It keeps that fragment for as long
 * as the listener lives.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseContextSearchDialogFragment;

public final class ContextSearchClickListener implements View.OnClickListener {
    private final BaseContextSearchDialogFragment fragment;

    public ContextSearchClickListener(BaseContextSearchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseContextSearchDialogFragment.dismissFromNav(fragment, view);
    }
}
