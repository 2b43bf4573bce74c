/*
 * Grid variant of the catalog fragment that derives the column count from screen width and the row
 * count from screen height, with separate landscape and portrait fields. A positive result is
 * kept, so later calls in the same orientation reuse it.
 */
package com.galrilin.baseui.listfragment;

import android.content.res.Configuration;

import zalsavel.DisplayUtils;

/**
 * Computes the grid columns and rows from the screen size and the item size,
 * caching them per orientation.
 */
public abstract class BaseMVPGridFragment extends BaseMVPCatalogFragment {

    private int landscapeColumns = -1;
    private int portraitColumns = -1;

    private int landscapeRows = -1;
    private int portraitRows = -1;


    @Override
    public final int getSpanSize(int version) {
        // Any orientation other than landscape, including undefined, uses the portrait fields.
        final boolean ls = (version == Configuration.ORIENTATION_LANDSCAPE);
        if (ls) {
            if (landscapeColumns > 0) {
                return landscapeColumns;
            }

            final int screenWidth = DisplayUtils.getScreenWidth(getActivity());
            final int dividerWidth = getErrorViewId();

            // Integer division: screen 1080, divider 16 and getLoadState() 250 give
            // (1080-16)/(16+250) = 4 columns; a result of 0 is not kept and is recomputed on the
            // next call.
            landscapeColumns = (screenWidth - dividerWidth) / (dividerWidth + getLoadState());
            return landscapeColumns;

        } else {
            if (portraitColumns > 0) {
                return portraitColumns;
            }

            final int screenWidth = DisplayUtils.getScreenWidth(getActivity());
            final int dividerWidth = getErrorViewId();

            portraitColumns = (screenWidth - dividerWidth) / (dividerWidth + getLoadState());
            return portraitColumns;
        }
    }

    @Override
    public final int getSpanCount(int version) {
        final boolean ls = (version == Configuration.ORIENTATION_LANDSCAPE);
        if (ls) {
            if (landscapeRows > 0) {
                return landscapeRows;
            }

            final int screenHeight = DisplayUtils.getScreenHeight(getActivity());
            final int dividerHeight = getErrorViewId();
            // Rows are one screen's worth plus 3: height 1920, divider 16 and getPageSize() 300
            // give 1920/316 + 3 = 9; the base class multiplies this by the columns to size its
            // recycled-view pool.
            landscapeRows = (screenHeight / (dividerHeight + getPageSize())) + 3;
            return landscapeRows;

        } else {
            if (portraitRows > 0) {
                return portraitRows;
            }

            final int screenHeight = DisplayUtils.getScreenHeight(getActivity());
            final int dividerHeight = getErrorViewId();
            portraitRows = (screenHeight / (dividerHeight + getPageSize())) + 3;
            return portraitRows;
        }
    }
}
