/*
 * Model wrapping a non-null list of page items; the list is kept by reference, so later changes to
 * it show through this model.
 */
package zalsavel;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class PagesModel extends ModelBase2 {
    public final ArrayList<PageItem> pages;

    public PagesModel(ArrayList<PageItem> pages) {
        Intrinsics.checkParameterIsNotNull(pages, "pages");
        this.pages = pages;
    }
}
