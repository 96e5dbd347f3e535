/*
 * Holds a single raw HashMap of pack states that is created empty.
 */
package app.assetpacks;

import java.util.HashMap;

public final class PackStateMap {
    public final HashMap states;

    public PackStateMap() {
  this.states = new HashMap();
}

}
