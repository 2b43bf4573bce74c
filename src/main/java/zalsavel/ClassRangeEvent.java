package zalsavel;

public final class ClassRangeEvent extends BaseVariant {
    public final Class<?> startFrom;
    public final boolean includeSelf;

    /**
     * Stores the start class and the includeSelf flag exactly as given.
     */
    public ClassRangeEvent(Class<?> startFrom, boolean includeSelf) {
        super();
        this.startFrom = startFrom;
        this.includeSelf = includeSelf;
    }

    // The flag and mask are ignored; this form always includes self.
    public ClassRangeEvent(Class startFrom, boolean includeSelf, int mask) {
        this(startFrom, true);
    }
}
