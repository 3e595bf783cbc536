package androidx.databinding;

/**
 * What the data-binding compiler generates for an app with no binding adapters of its own: an empty component
 * that the binding classes' inflate/bind methods take.
 */
public interface DataBindingComponent {
}
