/*
 * Interface joining t0_2 and i_2 that adds resolve, returning w0_2.
 */
package flow;

import ql.t0_2;
import ql.w0_2;

import tl.i_2;

public interface Compilable extends t0_2, i_2 {

	w0_2 resolve();

}
