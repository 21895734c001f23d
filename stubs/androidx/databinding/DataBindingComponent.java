/* Stand-in for the data-binding runtime (androidx.databinding), which no registry serves: the
 * component that generated bindings receive. Nothing in the app uses binding adapters. */
package androidx.databinding;

public interface DataBindingComponent {
}
