/*
 * Describes one block of a manga detail screen by index, manga id and section, with display flags
 * and layout numbers that callers set directly on the public fields. MangaBlockBuilder collects
 * the fixed values and some flags, and build() turns them into a block.
 */
package zalsavel;

public final class MangaBlock {
    public static final Companion DEFAULT = new Companion((byte)0);

    public final DetailSection blockType;
    public final int index;
    public final String mangaOid;
    public int pageIndex;
    public int rowSpan;
    public int sortOrder;
    public boolean showBadge;
    public boolean showThumb;
    boolean enabled;

    public MangaBlock(final int index, final String mangaOid, final DetailSection blockType) {
        this.index = index;
        this.mangaOid = mangaOid;
        this.blockType = blockType;
        // Blocks start enabled; the boolean flags start false and pageIndex, rowSpan and sortOrder
        // start at 0.
        this.enabled = true;
    }

    public static final class MangaBlockBuilder {
        private final int index;
        private final String mangaOid;
        private final DetailSection blockType;
        private boolean showBadge;
        private boolean enabled;
        public boolean showThumb;

        public MangaBlockBuilder(final int index, final String mangaOid, final DetailSection blockType) {
            this.index = index;
            this.mangaOid = mangaOid;
            this.blockType = blockType;
            this.enabled = true;
        }

        /**
         * Only showBadge, enabled and showThumb are copied, so pageIndex, rowSpan and sortOrder
         * stay 0 on built blocks.
         */
        public final MangaBlock build() {
            MangaBlock mangaBlock = new MangaBlock(this.index, this.mangaOid, this.blockType);
            mangaBlock.showBadge = this.showBadge;
            mangaBlock.enabled = this.enabled;
            mangaBlock.showThumb = this.showThumb;
            return mangaBlock;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The byte argument is ignored; it gives DEFAULT a public way to construct a Companion.
         */
        public Companion(byte b) {
            this();
        }
    }
}
