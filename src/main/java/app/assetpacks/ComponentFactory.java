/*
 * Supplies objects on demand through Factory.create, choosing what to build by kind. The
 * nine-argument constructor stores child factories in the eight Object fields. create then calls
 * them in a fixed order, wraps the one in textFactory with Providers.lazy, and passes the results
 * to an ExtractorLooper for kind 0 or to a PackManager for any other kind. The Context constructor
 * instead fills the same fields from the calendar style's attributes and sets kind 2.
 */
package app.assetpacks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import app.internal.Factory;
import app.internal.Provider;
import app.internal.ProviderWithArg;
import app.internal.Providers;
import app.resources.ColorResources;
import app.resources.ThemeAttributes;
import app.styles.Styleables;

import com.calbevan.startsolids.R;

/** Builds Components. */
public final class ComponentFactory implements Factory {

  /**
   * Set to 2 by the Context constructor and to the caller's value by the other constructor.
   */
  public final int kind;

  /**
   * These fields hold child Factory objects when built from factories, and style-derived objects
   * plus a Paint when built from a Context. create casts each of them to Factory.
   */
  public final Object headerFactory;
  public final Object backgroundFactory;
  public final Object textFactory;
  public final Object stripeFactory;
  public final Object selectedFactory;
  public final Object todayFactory;
  public final Object rangeFactory;
  public final Object paintFactory;

  public ComponentFactory(Context context) {
    kind = 2;
    // Resolves the theme's calendar style, passing along the named class's canonical name, and
    // reads the CALENDAR attribute set from it. The numeric indices below are positions in that
    // set.
    TypedArray array = context.obtainStyledAttributes(ThemeAttributes.resolve(R.attr.materialCalendarStyle, context,
        com.google.android.material.datepicker.g_2.class.getCanonicalName()), Styleables.CALENDAR);
    headerFactory = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(3, 0));
    backgroundFactory = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(1, 0));
    textFactory = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(2, 0));
    stripeFactory = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(4, 0));
    // Index 6 is read as a color list rather than a resource id, and only its default color is
    // used, for the Paint.
    ColorStateList rangeColors = ColorResources.getColorStateList(context, array, 6);
    selectedFactory = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(8, 0));
    todayFactory = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(7, 0));
    rangeFactory = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(9, 0));
    paintFactory = new Paint();
    ((Paint) paintFactory).setColor(rangeColors.getDefaultColor());
    // Recycled only after every attribute has been read, because the array must not be used after
    // recycle.
    array.recycle();
  }

  public ComponentFactory(Factory eventsClient,
      ProviderWithArg spawner,
      Factory manager,
      Factory serviceConnection,
      Factory sessionManager,
      Factory faultInjector,
      Factory statuses,
      Factory statusesPerPack,
      int kind) {
    this.kind = kind;
    // Parameters are assigned to fields by position, not by name: eventsClient to headerFactory,
    // spawner to textFactory, statuses to backgroundFactory, statusesPerPack to paintFactory, and
    // so on. create relies on this mapping.
    this.headerFactory = eventsClient;
    this.textFactory = spawner;
    this.stripeFactory = manager;
    this.selectedFactory = serviceConnection;
    this.todayFactory = sessionManager;
    this.rangeFactory = faultInjector;
    this.backgroundFactory = statuses;
    this.paintFactory = statusesPerPack;
  }

  /** Kind 0 builds an {@link ExtractorLooper}, any other kind a {@link PackManager}. */
  @Override
  public Object create() {

    switch (kind) {
      case 0:
        {
          Object variable = ((Factory) headerFactory).create();
          // Wrapping textFactory lazily means its object is built only when the provider is first
          // asked, not during create.
          Provider lazyService = Providers.lazy((Factory) textFactory);
          Object variable2 = ((Factory) stripeFactory).create();
          Object variable3 = ((Factory) selectedFactory).create();
          Object variable4 = ((Factory) todayFactory).create();
          Object variable5 = ((Factory) rangeFactory).create();
          Object variable6 = ((Factory) backgroundFactory).create();
          Object variable7 = ((Factory) paintFactory).create();

            // Each cast throws ClassCastException if a child factory returns a different type.
            Extractor extractor = ((Extractor) variable);
            ChunkHandler handler = ((ChunkHandler) variable2);
            ChunkReader reader = ((ChunkReader) variable3);
            ChunkWriter writer = ((ChunkWriter) variable4);
            ChunkDecoder decoder = ((ChunkDecoder) variable5);
            ChunkStream stream = ((ChunkStream) variable6);
            ChunkListener listener = ((ChunkListener) variable7);

          return new ExtractorLooper(extractor, lazyService, handler, reader, writer, decoder, stream, listener);
      }
      default:
        {
          Object variable = ((Factory) headerFactory).create();
          Provider lazyService = Providers.lazy((Factory) textFactory);
          Object variable2 = ((Factory) stripeFactory).create();
          ((Factory) selectedFactory).create();
          Object variable3 = ((Factory) todayFactory).create();
          Object variable4 = ((Factory) rangeFactory).create();
          Object variable5 = ((Factory) backgroundFactory).create();
          // paintFactory is also wrapped lazily, so the PackManager receives two deferred
          // providers alongside its eagerly built client and storage.
          Provider lazyStatuses = Providers.lazy((Factory) paintFactory);

            PackClient client = ((PackClient) variable);
            PackStorage storage = ((PackStorage) variable2);
            Extractor extractor = ((Extractor) variable3);
            PackStateMap stateMap = ((PackStateMap) variable4);
            PackVerifier verifier = ((PackVerifier) variable5);

          return new PackManager(client, lazyService, storage, lazyStatuses);
      }
    }
  }

}
