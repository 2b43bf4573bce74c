package zalsavel;

/**
 * Emitter callback; the argument must be a cbq or the cast throws ClassCastException.
 */
public final class LifecycleEventDestroy implements cby {
    public static final LifecycleEventDestroy INSTANCE = new LifecycleEventDestroy();

    @Override
    public final void ॱ(final cbA eventEmitter) {
        ((cbq) eventEmitter).ˎ();
    }
}
