// Stand-in for the data-binding runtime (AGP 3.x): the component handed to generated bindings.
// The app declares no binding adapters that need instance methods, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
