/*
 * Supplies the root component's context after passing it through Preconditions.checkNotNull.
 */
package app.assetpacks;

import android.content.Context;

import da.Factory;
import ua.Preconditions;

public final class ContextProvider implements Factory<Context> {

  public final AssetPackRootComponent component;

  public ContextProvider(final AssetPackRootComponent component) {
    this.component = component;
  }

  @Override
  public Context get() {
    final Context context = component.context;
    Preconditions.checkNotNull(context);
    return context;
  }
}
