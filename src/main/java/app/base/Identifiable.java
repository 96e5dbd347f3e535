package app.base;

@SuppressWarnings("unused")
public interface Identifiable {
    /**
     * Identifier of the item, defined by each implementer.
     */
    String getId();
}
