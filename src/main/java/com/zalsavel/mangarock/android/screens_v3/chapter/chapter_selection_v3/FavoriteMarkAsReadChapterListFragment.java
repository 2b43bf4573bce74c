package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3;

import android.os.Bundle;

import zalsavel.MarkAsReadPresenter;

/**
 * Same list as its parent, but it uses MarkAsReadPresenter instead of MarkAsReadPresenterBase.
 */
public class FavoriteMarkAsReadChapterListFragment extends MarkAsReadChapterListFragment
{
    public static FavoriteMarkAsReadChapterListFragment newFavoriteInstance(int mangaId) {
        FavoriteMarkAsReadChapterListFragment fragment = new FavoriteMarkAsReadChapterListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("manga_id", mangaId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initPresenter() {
        this.presenter = new MarkAsReadPresenter(this);
    }
}
