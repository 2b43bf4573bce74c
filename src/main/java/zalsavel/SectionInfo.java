package zalsavel;

/**
 * One section of a sectioned cursor list (old list screens): its title and the cursor row where
 * it starts.
 */
public final class SectionInfo {
    public final String title;
    public final int position;

    public SectionInfo(String title, int position) {
        this.title = title;
        this.position = position;
    }

    @Override
    public String toString() {
        return title;
    }
}
