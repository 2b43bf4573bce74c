// Stand-in for MaterialDrawer 5.x's util.RecyclerViewCacheUtil (gone in the served 6.0.9):
// fills the drawer list's view pool with view holders of each item type ahead of first use.
package com.mikepenz.materialdrawer.util;

import android.support.v7.widget.RecyclerView;

import com.mikepenz.materialdrawer.Drawer;

import java.util.HashSet;
import java.util.Set;

public class RecyclerViewCacheUtil {
    private int mCacheSize = 2;

    public static RecyclerViewCacheUtil getInstance() {
        return new RecyclerViewCacheUtil();
    }

    public RecyclerViewCacheUtil withCacheSize(int cacheSize) {
        mCacheSize = cacheSize;
        return this;
    }

    public void init(Drawer drawer) {
        RecyclerView recyclerView = drawer.getRecyclerView();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
        Set<Integer> types = new HashSet<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int type = adapter.getItemViewType(position);
            if (types.add(type)) {
                pool.setMaxRecycledViews(type, Math.max(mCacheSize, 5));
                for (int i = 0; i < mCacheSize; i++) {
                    pool.putRecycledView(adapter.createViewHolder(recyclerView, type));
                }
            }
        }
    }
}
