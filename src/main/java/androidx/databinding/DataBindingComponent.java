package androidx.databinding;

/**
 * The component the data-binding compiler generates for the app: it lists the binding adapters that
 * need an instance. The app's only adapter (ui.adapter.CustomViewBindings) is static, so it is empty.
 */
public interface DataBindingComponent {
}
