package androidx.databinding;

/** The app's binding component; this app declares no binding adapters that need one. */
public interface DataBindingComponent {
}
