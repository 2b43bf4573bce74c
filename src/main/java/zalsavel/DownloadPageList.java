/*
 * Splits the page file names of a download update into credit pages and ordinary pages, tagging
 * each with its position and a status flag. The file name at position i is paired with the request
 * at position i. A finished request yields flag 3 on success and 4 otherwise, and an unfinished
 * one keeps 2. Requests whose role is CREDIT go to creditPages and all others go to pages; with
 * null file names both lists stay empty and creditPages stays null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.Request;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class DownloadPageList {
    /**
     * Stays null until the first credit page turns up, so readers must handle null.
     */
    public ArrayList<ImageUrlItem> creditPages;
    public ArrayList<ImageUrlItem> pages;

    public DownloadPageList(DownloadUpdate event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        List fileItems = event.pageFilenames;
        List requests = event.requests;
        this.pages = new ArrayList();
        Iterable pages;
        if (fileItems != null) {
            pages = fileItems;
            Intrinsics.checkParameterIsNotNull(pages, "receiver$0");
            Iterator pageIterator = CollectionsKt.withIndex(pages).iterator();

            while (pageIterator.hasNext()) {
                IndexedValue page = (IndexedValue) pageIterator.next();
                int flags = 2;
                String url = (String) page.getValue();
                // When any requests exist, that list must be at least as long as the file names,
                // because it is read by the same index.
                if (requests != null && !((Collection) requests).isEmpty()) {
                    Request request = (((List<Request>) requests).get(((IndexedValue) page).getIndex()));
                    Intrinsics.checkExpressionValueIsNotNull(request, "request");
                    if (DownloadStatus.isFinishedStatus(request.mStatus)) {
                        if (DownloadStatus.isSuccessStatus(request.mStatus)) {
                            flags = 3;
                        } else
                            flags = 4;
                    }
                    PageRole role = request.mRole;
                    // A null role, or any role other than CREDIT, falls through to the ordinary
                    // page list.
                    if (role != null) {
                        switch (role) {
                            case CREDIT:
                                if (this.creditPages == null) {
                                    this.creditPages = new ArrayList();
                                }

                                ArrayList creditList = this.creditPages;
                                if (creditList != null) {
                                    creditList.add(new ImageUrlItem(((IndexedValue) page).getIndex(), url, flags));
                                }
                                // Skips the ordinary-list add below, so a credit page lands in
                                // exactly one list.
                                continue;
                            default:
                                break;
                        }
                    }

                    ArrayList pageList = this.pages;
                    pageList.add(new ImageUrlItem(((IndexedValue) page).getIndex(), url, flags));
                } else {
                    // Without request data every page goes to pages. This four-argument
                    // constructor discards its flags, so the item gets flag 2, the same as an
                    // unfinished request.
                    this.pages.add(new ImageUrlItem(((IndexedValue) page).getIndex(), url, 0, 4));
                }
            }
        }
    }
}
