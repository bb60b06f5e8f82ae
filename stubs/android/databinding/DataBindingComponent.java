/*
 * Stand-in for the data binding runtime's DataBindingComponent (android.databinding), which is not
 * served as a jar. The app's bindings only pass it on.
 */
package android.databinding;

public interface DataBindingComponent {
}
