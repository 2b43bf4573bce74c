package zalsavel;

import java.util.ArrayList;
import java.util.List;

/**
 * One chapter picked in the trouble-shooter: its page names (page-by-page mode) and the image URLs
 * found so far, or the error that stopped it.
 */
public final class SelectionEntry {
    public final int itemId;
    public final String title;
    public String url;
    public List<String> pageNames = new ArrayList<>();
    public List<String> pageUrls = new ArrayList<>();
    public int pageIndex;
    private Exception error;
    private boolean committed;
    private boolean changed;

    public SelectionEntry(int itemId, String title, String url) {
        this.itemId = itemId;
        this.title = title;
        this.url = url;
    }

    public void setError(Exception error) {
        this.error = error;
    }

    public boolean hasError() {
        return error != null;
    }

    public Exception getError() {
        return error;
    }

    public boolean contains(String imageUrl) {
        return pageUrls.contains(imageUrl);
    }

    public void add(String imageUrl) {
        pageUrls.add(imageUrl);
        changed = true;
    }

    public void addPageName(String pageName) {
        pageNames.add(pageName);
    }

    /** All image URLs are known once committed (or, page by page, once every page has one). */
    public void commit() {
        committed = true;
    }

    public boolean isComplete() {
        return committed || (pageNames.size() > 0 && pageUrls.size() >= pageNames.size());
    }

    public List<String> snapshot() {
        return new ArrayList<>(pageUrls);
    }

    public boolean isChanged() {
        return changed;
    }

    /** The image URLs found so far; clears the changed mark. */
    public List<String> getValues() {
        changed = false;
        return new ArrayList<>(pageUrls);
    }

    public int nextPageIndex() {
        return pageIndex++;
    }

    public String pageUrl(int index) {
        return pageNames.get(index);
    }

    public int getLoadedCount() {
        return pageUrls.size();
    }

    /** Unknown (Integer.MAX_VALUE) until the entry is complete or its page names are known. */
    public int getTotalCount() {
        if (committed) {
            return pageUrls.size();
        }
        return pageNames.size() > 0 ? pageNames.size() : Integer.MAX_VALUE;
    }

    public List<PageDescriptor> getPages(int from, int to) {
        int total = getTotalCount() == Integer.MAX_VALUE ? to : getTotalCount();
        List<PageDescriptor> pages = new ArrayList<>();
        for (int i = from; i < to; i++) {
            pages.add(new PageDescriptor(total, i, pageUrls.get(i)));
        }
        return pages;
    }
}
