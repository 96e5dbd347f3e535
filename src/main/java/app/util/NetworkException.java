/*
 * Abstract IOException base with three final subclasses: one that keeps a wrapped exception in its
 * own public field, one whose getMessage always returns null, and one that returns a message
 * stored at construction.
 */
package app.util;

import java.io.IOException;

public abstract class NetworkException extends IOException {
    
    //region default impl
    public static final class WrappedNetworkException extends NetworkException {
        public final Exception cause;
        
        public WrappedNetworkException(Exception cause) {
            this.cause = cause;
        }
    }
    
    public static final class UnknownNetworkException extends NetworkException {
        @Override
        public final String getMessage() {
            return null;
        }
    }
    
    public static final class MessageNetworkException extends NetworkException {
        public final String message;
        
        public MessageNetworkException(String message) {
            this.message = message;
        }
        
        @Override
        public final String getMessage() {
            return this.message;
        }
    }
    //endregion
}
