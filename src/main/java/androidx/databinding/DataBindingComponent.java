package androidx.databinding;

/**
 * The component the data-binding build step generates to hand binding adapters to bindings; this
 * app's layouts use no instance adapters, so it has no members.
 */
public interface DataBindingComponent {
}
