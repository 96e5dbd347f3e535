/*
 * Its b call cancels a pending block by removing that Runnable from the dispatcher's handler with
 * removeCallbacks.
 */
package handler;

import cm.v0_2;

public final class HandlerDisposable implements v0_2 {

	public final HandlerDispatcher handler;
	public final Runnable block;

	public HandlerDisposable(HandlerDispatcher handler, Runnable block) {
		this.handler = handler;
		this.block = block;
	}

	@Override
	public final void b() {
		handler.handler.removeCallbacks(block);
	}

}
