/*
 * On API levels 26 and 27, p finds Thread's getUncaughtExceptionPreHandler by reflection, caches
 * the outcome in a volatile field, and passes the exception to the handler it returns, if any. On
 * any other level, p returns at once without touching reflection.
 */
package handler;

import android.os.Build;

import cm.c0_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class AndroidExceptionHandler extends fj.a_2 implements c0_2 {

	// Holds this until the lookup ran, then the cached Method or null
	private volatile Object _preHandler = this;

	public AndroidExceptionHandler() {
		super(c0_2.a_2.a);
	}

	@Override
	public void p(fj.g_2 context, Throwable exception) {
		final Object invoke;{
			final int sdkVersion = Build.VERSION.SDK_INT;
			// Only API levels 26 and 27 need the pre-handler
			if ( !(sdkVersion>25)||!(28>sdkVersion) )
				return;
			final Object preHandler=_preHandler;
			Method method;
			if (preHandler!=this) {
				method=(Method)preHandler;
			} else {
				try {
					method=Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
					// A non-public or instance method is treated as missing, so invoke(null) is
					// only tried on a public static method.
					if (!Modifier.isPublic(method.getModifiers()) 
					|| !Modifier.isStatic(method.getModifiers()))
						method=null;
				} catch (Throwable ignored) {
					method=null;
				}
				// Threads racing here may each run the lookup, but they store the same outcome.
				_preHandler=method;
			}
			try {
				invoke=method!=null?method.invoke(null):null;
			} catch (ReflectiveOperationException e) {
				throw sneakyThrow(e);
			}
		}
		// Any result that is not an UncaughtExceptionHandler, including null, ends the call
		// silently.
		final Thread.UncaughtExceptionHandler handler=
			invoke instanceof Thread.UncaughtExceptionHandler
			?(Thread.UncaughtExceptionHandler)invoke
			:null;
		if (handler!=null)
			handler.uncaughtException(Thread.currentThread(),exception);
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
