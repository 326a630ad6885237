// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding annotation processor generates per app.
// The project's layouts use no instance @BindingAdapter, so the component has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
