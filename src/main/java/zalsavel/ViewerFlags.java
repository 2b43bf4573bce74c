/*
 * Pairs an integer type, fixed at construction, with mutable handled and consumed flags.
 * markHandled and markConsumed set the matching flag on the instance they are given. The two
 * public constructors differ only in their extra argument, and both hand type to the private
 * constructor.
 */
package zalsavel;

public final class ViewerFlags {
    public static final Companion Companion = new Companion((byte) 0);
    public boolean handled;
    public boolean consumed;
    public final int type;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    private ViewerFlags(int type) {
        this.type = type;
    }

    public ViewerFlags(int type, byte marker) {
        this(type);
    }

    public ViewerFlags(int type, int mask) {
        this(type);
    }

    public static final void markConsumed(ViewerFlags flags, boolean value) {
        flags.consumed = true;
    }

    public static final void markHandled(ViewerFlags flags, boolean value) {
        flags.handled = true;
    }
}
