/*
 * Declares a three-step value pipeline: apply to a base, combine pairs, then finish.
 */
package store.mutation;

import shared.Timestamp;
import values.Value;

public interface Merger {
	Value apply(Timestamp documentKey, Value baseObject);

	Value combine(Value prev, Value current);

	Value finish(Value object);
}
