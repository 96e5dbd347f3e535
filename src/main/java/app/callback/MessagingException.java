/*
 * Checked exception that carries only a message and no cause.
 */
package app.callback;

public final class MessagingException extends Exception {
    public MessagingException(String message) {
        super(message);
    }
}
