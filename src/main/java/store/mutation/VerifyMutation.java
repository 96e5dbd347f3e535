/*
 * Represents a transaction-only check of a document key and its precondition, with nothing to
 * write. Applying it locally or to a remote document fails an assertion. Equality, hashing and
 * printing use only the key and precondition.
 */
package store.mutation;

import checks.Assert;
import model.DocumentKey;
import model.MutableDocument;
import shared.Timestamp;

public final class VerifyMutation extends Mutation {

    /**
     * Initializes a new verify mutation with the given key.
     */
    public VerifyMutation(DocumentKey key, Precondition precondition) {
        super(key, precondition);
    }

    @Override
    public final FieldMask applyToLocalView(MutableDocument document, FieldMask baseDoc, Timestamp localWriteTime) {
        Assert.fail("VerifyMutation should only be used in Transactions.");
        // The throw ends the method without a return value. Reaching it would raise
        // NullPointerException.
        throw null;
    }

    @Override
    public final void applyToRemoteDocument(MutableDocument document, MutationResult mutationResult) {
        Assert.fail("VerifyMutation should only be used in Transactions.");
        throw null;
    }

    @Override
    public final FieldMask getFieldMask() {
        // Returns a null mask because this mutation changes no fields.
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        // The class check above means a different mutation type with the same key and precondition
        // is never equal.
        return hasSameKeyAndPrecondition((VerifyMutation) obj);
    }

    @Override
    public final int hashCode() {
        return keyAndPreconditionHashCode();
    }

    @Override
    public final String toString() {
        return "VerifyMutation{" + keyAndPreconditionToString() + "}";
    }
}
