package androidx.databinding;

/**
 * The app's binding component: the data binding compiler writes it for each app, and the app's bindings
 * take it in their constructors. No binding adapter here needs an instance, so it has no members.
 */
public interface DataBindingComponent {
}
