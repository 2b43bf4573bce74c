package zalsavel;

import java.util.ArrayList;

/** Reading break widget with a chapter's credit pages. */
public final class CreditModel implements WidgetModel {
    public final ArrayList<ScaledPage> pages;

    public CreditModel(ArrayList<ScaledPage> pages) {
        this.pages = pages;
    }
}
