// Stand-in for Nucleus 5 (nucleus5.presenter.Factory), which Maven Central doesn't serve: makes the
// subscription of a restartable load.
package nucleus5.presenter;

public interface Factory<T> {
    T create();
}
