/*
 * Connects DownloadFailedChapterFragment to its inflated view. bind finds each required view by
 * id, stores four of them in the fragment's fields, and wires three buttons to the fragment's
 * click methods. unbind clears the four fields. The fragment triggers bind through
 * ButterKnife.bind in onCreateView.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.failed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;

// Generated code from Butter Knife. Do not modify!
public class DownloadFailedChapterFragment$$ViewBinder<T extends DownloadFailedChapterFragment> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		// findRequiredView throws with a message naming the field or method when the id is absent
		// from the view tree, so every id here must exist in the layout.
		View view1 = (View) finder.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
		target.mLoadingView = view1;

		View view2 = (View) finder.findRequiredView(source, com.zalsavel.mangarock.android.R.id.container, "field 'mViewContainer'");
		target.mViewContainer = view2;

		View view3 = (View) finder.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
		// castView checks that the found view matches the field's type, so a layout with a
		// different widget at this id fails here instead of later.
		target.mErrorView = (ErrorView)finder.castView(view3, R.id.error_view, "field 'mErrorView'");

		View view4 = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
		target.mRecyclerView = (RecyclerView)finder.castView(view4, R.id.recycler_view, "field 'mRecyclerView'");

		View view5 = (View) finder.findRequiredView(source, R.id.identify_problem, "method 'onIdentifyProblemClick'");
		// DebouncingOnClickListener drops a click that comes right after another, so a double tap
		// does not start the action twice.
		view5.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View view)
			{
				target.onIdentifyProblemClick();
			}
		});

		View view6 = (View) finder.findRequiredView(source, R.id.retry_all, "method 'onRetryAllClick'");
		view6.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View view)
			{
				target.onRetryAllClick();
			}
		});

		View view7 = (View) finder.findRequiredView(source, R.id.remove_all, "method 'onRemoveAllClick'");
		view7.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View view)
			{
				target.onRemoveAllClick();
			}
		});
	}

	/**
	 * Only the four fields are cleared, and the click listeners stay on their views.
	 */
	@Override 
	public void unbind(T target)
	{
		target.mLoadingView = null;
		target.mViewContainer = null;
		target.mErrorView = null;
		target.mRecyclerView = null;
	}
}
