// Stand-in for Nucleus 5 (nucleus5.view.OptionalView), which Maven Central doesn't serve: the presenter's
// view at one moment, null while no view is attached.
package nucleus5.view;

public final class OptionalView<View> {
    public final View view;

    public OptionalView(View view) {
        this.view = view;
    }
}
