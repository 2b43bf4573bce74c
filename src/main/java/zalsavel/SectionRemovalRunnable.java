/*
 * Removes a section's view from the container layout and removes its entry from the container's
 * entries, keyed by the section id; both steps run together so the layout and the entries stay in
 * step.
 */
package zalsavel;

import android.view.View;

public final class SectionRemovalRunnable
        implements Runnable {
    private final SectionContainer container;
    private final View view;

    public final void run() {
        SectionContainer sectionContainer = this.container;
        View view = this.view;
        MangaSection2 mangaSection2 = this.section;
        sectionContainer.container.removeView(view);
        sectionContainer.entries.remove(mangaSection2.sectionId);
    }

    public SectionRemovalRunnable(SectionContainer sectionContainer, View view,
                                  MangaSection2 mangaSection2) {

        this.container = sectionContainer;
        this.view = view;
        this.section = mangaSection2;
    }

    private final MangaSection2 section;
}
