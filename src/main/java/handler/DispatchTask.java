/*
 * Runnable that calls l on the stored continuation, passing the dispatcher and p_2.a.
 */
package handler;

import cj.p_2;

import cm.i_2;
import cm.j_2;

public final class DispatchTask implements Runnable {

	public final i_2 continuation;
	public final HandlerDispatcher dispatcher;

	public DispatchTask(j_2 continuation, HandlerDispatcher dispatcher) {
		this.continuation = continuation;
		this.dispatcher = dispatcher;
	}

	@Override
	public final void run() {
		continuation.l(dispatcher, p_2.a);
	}

}
