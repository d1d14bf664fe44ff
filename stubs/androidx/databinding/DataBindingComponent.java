// Stand-in for androidx.databinding.DataBindingComponent (androidx.databinding:databinding-runtime,
// not served by Maven Central): the component handed to bindings; this app declares no instance
// binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
