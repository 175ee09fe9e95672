package androidx.databinding;

/**
 * The app's binding-adapter component (generated per app by data binding): the app declares no instance binding adapters.
 */
public interface DataBindingComponent {
}
