/*
 * Derives the screen's load state from a block list and the view model's recorded error. Any
 * recorded error wins over the blocks.
 */
package com.zalsavel.mangarock.android.manga_info;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import zalsavel.MangaBlock;
import zalsavel.LoadState;

public final class LoadStateCallable implements Callable {
    final List items;
    final MangaInfoViewModel viewModel;

    @Override
    public final Object call() {
        if (this.viewModel.loadError == null) {
            Iterator iterator = this.items.iterator();
            while (iterator.hasNext()) {
                MangaBlock actionBlock = (MangaBlock)iterator.next();
                // Blocks without showThumb are skipped. The first thumb block with rowSpan 0 gives
                // LOADING and the first with 1 gives ERROR; other values are passed over. Example:
                // rowSpans 2, 0, 1 give LOADING.
                if (!actionBlock.showThumb) continue;
                if (actionBlock.rowSpan == 0) {
                    return LoadState.LOADING;
                }
                if (actionBlock.rowSpan != 1) continue;
                return LoadState.ERROR;
            }
            // An empty list, or one with no thumb block at 0 or 1, counts as SUCCESS.
            return LoadState.SUCCESS;
        }
        return LoadState.ERROR;
    }

    public LoadStateCallable(List list, MangaInfoViewModel mangaInfoViewModel) {
        this.items = list;
        this.viewModel = mangaInfoViewModel;
    }
}
