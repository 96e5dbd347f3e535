package app.util;

import androidx.annotation.Nullable;

/**
 * A holder wrapper for objects that can be used only once. For sequential state change, consume
 * object once it's used.
 *
 * @param <T> the object type
 */
public final class SingleUseValue<T> {
    
    /**
     * Public and writable, so setting it directly changes what consume() returns.
     */
    public boolean consumed;
    public final T value;
    
    public SingleUseValue(T value) {
        this.value = value;
    }
    
    /**
     * Returns value once, so calling this after a successful first try will return null.
     *
     * @return the value on the first call, null on every later call
     */
    @Nullable
    public final T consume() {
        // A null value also returns null on the first call, so null cannot tell first from later
        // calls.
        if (this.consumed) {
            return null;
        } else {
            this.consumed = true;
            return this.value;
        }
    }
}
